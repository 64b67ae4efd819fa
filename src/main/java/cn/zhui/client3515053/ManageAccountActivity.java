package cn.zhui.client3515053;

/**
 * Account management; its page comes with the account area.
 */
public class ManageAccountActivity extends BaseActivity {
}
