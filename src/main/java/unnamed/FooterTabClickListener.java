/*
 * Passes the binder's activity and the post's footer action to the source tab listener.
 */
package unnamed;

/** The post's footer tab. */
final class FooterTabClickListener extends SourceTabClickListener {
    FooterTabClickListener(WeiboDetailBinder binder) {
        super(binder.activity, binder.data.footerAction);
    }
}
