/*
 * Takes the HTML mode activity but keeps nothing of it, and declares no members.
 */
package cn.zhui.client3515053;

/** What the HTML mode page's scripts reach as "zhuievent". */
public class JavascriptInterface {
    public JavascriptInterface(HtmlModeActivity activity) {
    }
}
