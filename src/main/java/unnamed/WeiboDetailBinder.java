/*
 * Runnable that fills a WeiboDetailPageView from one loaded DetailData. It binds the status header
 * first: avatar, name, text, image or retweet block, source and the two count tabs. It then binds
 * the repost or comment list for the view's current list mode, and finally the source, footer and
 * share click handlers. The data, activity and view sit in package-visible fields so that the tab
 * listeners and runnables it creates can reach them. Adapters it builds are stored in the view,
 * where the tab runnables find and reuse them. Nothing is bound when data is null.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeiboDetailPageView;

public final class WeiboDetailBinder
implements Runnable {
    /**
     * The tab runnables read this too. Its comments and reposts lists are the very lists the
     * adapters show.
     */
    final DetailData data;
    final BaseActivity activity;
    final WeiboDetailPageView view;

    public WeiboDetailBinder(WeiboDetailPageView weiboDetailPageView, DetailData detailData, BaseActivity baseActivity) {
        this.view = weiboDetailPageView;
        this.data = detailData;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        if (this.data != null) {
            // Without a status the header part is skipped, but the list, source, footer and share
            // bindings below still run.
            if (this.data.status != null) {
                DetailItem detailItem = this.data.status;
                // Avatar, name and text are bound only when the user is set. The content segments
                // are nested under this check as well, so a status without a user shows no text.
                if (detailItem.user != null) {
                    if (!detailItem.user.avatarUrl.equals("")) {
                        // 48dp is converted to pixels and used as both the size in the image URL
                        // and the load size.
                        int avatarSize = DensityUtil.dipToPx(this.activity, 48.0f);
                        WeiboDetailPageView.getBaseActivity(this.view).imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, detailItem.user.avatarUrl, avatarSize, avatarSize), WeiboDetailPageView.getAvatarView(this.view), WeiboDetailPageView.getBaseActivity(this.view).defaultImage, avatarSize, avatarSize, null, 0);
                        WeiboDetailPageView.getAvatarView(this.view).setOnClickListener(new ShareDataClickListener(this, detailItem));
                    }
                    // Empty values leave the header views untouched rather than hiding them,
                    // unlike the retweet views below.
                    if (!detailItem.user.name.equals("")) {
                        WeiboDetailPageView.getNameView(this.view).setText(detailItem.user.name);
                        WeiboDetailPageView.getNameView(this.view).setOnClickListener(new ContentClickListener(this, detailItem));
                    }
                    if (detailItem.segments != null && detailItem.segments.size() != 0) {
                        WeiboDetailPageView.showSegments(this.view, detailItem.segments, WeiboDetailPageView.getContentView(this.view));
                    }
                }
                // The status's own image takes priority. When it has one, the retweet block is
                // hidden even if retweeted is set.
                if (detailItem.image != null && !detailItem.image.url.equals("")) {
                    WeiboDetailPageView.getImageView(this.view).setVisibility(View.VISIBLE);
                    WeiboDetailPageView.getRetweetLayout(this.view).setVisibility(View.GONE);
                    // 150dp is converted by DensityUtil.dipToPx and used for both the requested
                    // URL size and the load size.
                    int imageSize = DensityUtil.dipToPx(this.activity, 150.0f);
                    WeiboDetailPageView.getBaseActivity(this.view).imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, detailItem.image.url, imageSize, imageSize), WeiboDetailPageView.getImageView(this.view), WeiboDetailPageView.getBaseActivity(this.view).defaultImage, imageSize, imageSize, null, 0);
                    WeiboDetailPageView.getImageView(this.view).setOnClickListener(new StatusImageClickListener(this, detailItem));
                } else if (detailItem.retweeted == null) {
                    WeiboDetailPageView.getRetweetLayout(this.view).setVisibility(View.GONE);
                    WeiboDetailPageView.getImageView(this.view).setVisibility(View.GONE);
                } else {
                    // The retweet block shows only when the status has no image of its own. Each
                    // retweet field below is then shown or hidden on its own.
                    WeiboDetailPageView.getRetweetLayout(this.view).setVisibility(View.VISIBLE);
                    WeiboDetailPageView.getImageView(this.view).setVisibility(View.GONE);
                    if (detailItem.retweeted != null) {
                        DetailItem retweeted = detailItem.retweeted;
                        if (retweeted.user != null && !retweeted.user.name.equals("")) {
                            WeiboDetailPageView.getRetweetNameView(this.view).setVisibility(View.VISIBLE);
                            WeiboDetailPageView.getRetweetNameView(this.view).setText(retweeted.user.name);
                            WeiboDetailPageView.getRetweetNameView(this.view).setOnClickListener(new ReplyClickListener2(this, retweeted));
                        } else {
                            WeiboDetailPageView.getRetweetNameView(this.view).setVisibility(View.GONE);
                        }
                        if (retweeted.segments != null && retweeted.segments.size() != 0) {
                            WeiboDetailPageView.getRetweetContentView(this.view).setVisibility(View.VISIBLE);
                            WeiboDetailPageView.showSegments(this.view, retweeted.segments, WeiboDetailPageView.getRetweetContentView(this.view));
                        } else {
                            WeiboDetailPageView.getRetweetContentView(this.view).setVisibility(View.GONE);
                        }
                        // The retweet image uses the same 150dp square size as the status image.
                        if (retweeted.image != null && !retweeted.image.url.equals("")) {
                            WeiboDetailPageView.getRetweetImageView(this.view).setVisibility(View.VISIBLE);
                            int retweetImageSize = DensityUtil.dipToPx(this.activity, 150.0f);
                            WeiboDetailPageView.getBaseActivity(this.view).imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, retweeted.image.url, retweetImageSize, retweetImageSize), WeiboDetailPageView.getRetweetImageView(this.view), WeiboDetailPageView.getBaseActivity(this.view).defaultImage, retweetImageSize, retweetImageSize, null, 0);
                            WeiboDetailPageView.getRetweetImageView(this.view).setOnClickListener(new QuoteImageClickListener(this, retweeted));
                        } else {
                            WeiboDetailPageView.getRetweetImageView(this.view).setVisibility(View.GONE);
                        }
                        // Counts are appended directly after the resource text with no separator,
                        // unlike the tab labels below, which put ":" between label and count.
                        WeiboDetailPageView.getRetweetRepostCountView(this.view).setText(WeiboDetailPageView.getBaseActivity(this.view).getString(R.string.weibo_reposts) + retweeted.repostCount);
                        WeiboDetailPageView.getRetweetCommentCountView(this.view).setText(WeiboDetailPageView.getBaseActivity(this.view).getString(R.string.weibo_comments) + retweeted.commentCount);
                    }
                }
                // An empty source leaves the previous text in place. The source must be non-null,
                // because equals is called on it.
                if (!detailItem.source.equals("")) {
                    WeiboDetailPageView.getSourceView(this.view).setText(detailItem.source);
                }
                // The tab text is the label, a colon and the count. With commentCount 7 it reads
                // the comments label followed by ":7".
                WeiboDetailPageView.getCommentTab(this.view).setText(WeiboDetailPageView.getBaseActivity(this.view).getString(R.string.weibo_comments) + ":" + detailItem.commentCount);
                WeiboDetailPageView.getCommentTab(this.view).setOnClickListener(new CommentTabClickListener(this));
                // The repost tab gets color R.color.tab_active. The tab runnables swap this pair of colors
                // between the two tabs.
                WeiboDetailPageView.getRepostTab(this.view).setTextColor(this.view.getResources().getColor(R.color.tab_active));
                WeiboDetailPageView.getRepostTab(this.view).setText(WeiboDetailPageView.getBaseActivity(this.view).getString(R.string.weibo_reposts) + ":" + detailItem.repostCount);
                WeiboDetailPageView.getRepostTab(this.view).setOnClickListener(new RepostTabClickListener(this));
            }
            // list mode 1 shows reposts, 2 shows comments
            switch (WeiboDetailPageView.getListMode(this.view)) {
                // Any other mode leaves the list and the stored adapters untouched.
                default: {
                    break;
                }
                case 1: {
                    // An empty or missing repost page leaves the list as it was, and no adapter is
                    // stored.
                    if (this.data.reposts != null && this.data.reposts.items.size() > 0) {
                        WeiboDetailPageView.setRepostAdapter(this.view, new CommentAdapter(this.view, this.activity, this.data.reposts.items));
                        if (this.data.reposts.nextPage != null) {
                            // The load-more row is appended to data.reposts.items itself, because
                            // the adapter holds that list by reference.
                            WeiboDetailPageView.getRepostAdapter(this.view).items.add(new HeaderItem(WeiboDetailPageView.getBaseActivity(this.view).getString(R.string.weibo_load_more)));
                        }
                        WeiboDetailPageView.getListView(this.view).setAdapter(WeiboDetailPageView.getRepostAdapter(this.view));
                        // This is called only after setAdapter, so it works on the rows just
                        // attached.
                        this.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.view));
                    }
                    break;
                }
                case 2: {
                    // Same steps as the repost case, except that it also stores the next comment
                    // page in the view through setNextPage.
                    if (this.data.comments == null || this.data.comments.items.size() <= 0) break;
                    WeiboDetailPageView.setCommentAdapter(this.view, new CommentAdapter(this.view, this.activity, this.data.comments.items));
                    if (this.data.comments.nextPage != null) {
                        WeiboDetailPageView.getCommentAdapter(this.view).items.add(new HeaderItem(WeiboDetailPageView.getBaseActivity(this.view).getString(R.string.weibo_load_more)));
                        WeiboDetailPageView.setNextPage(this.view, this.data.comments.nextPage);
                    }
                    WeiboDetailPageView.getListView(this.view).setAdapter(WeiboDetailPageView.getCommentAdapter(this.view));
                    this.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.view));
                }
            }
            // The source and footer tabs get click handlers only when the data carries the
            // matching action. Otherwise any handler they already had stays in place.
            if (this.data.sourceAction != null) {
                WeiboDetailPageView.getSourceTab(this.view).setOnClickListener(new SourceTabClickListener(this));
            }
            if (this.data.footerAction != null) {
                WeiboDetailPageView.getFooterTab(this.view).setOnClickListener(new FooterTabClickListener(this));
            }
            // The share button is bound on every run, whether or not a status is present.
            WeiboDetailPageView.getShareButton(this.view).setOnClickListener(new WeiboShareClickListener(this));
            return;
        }
    }
}
