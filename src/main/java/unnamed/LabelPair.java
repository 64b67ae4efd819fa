/*
 * Holder for a title and a subtitle string, both set once by the constructor.
 */
package unnamed;

import cn.zhui.client3515053.view.ActionView;

public final class LabelPair {
	public String title;
	public String subtitle;
	
	public LabelPair(ActionView view, String mainLabel, String subLabel){
		title = mainLabel;
		subtitle = subLabel;
	}
}
