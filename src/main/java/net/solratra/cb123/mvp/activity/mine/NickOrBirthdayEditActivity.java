/*
 * Lets the user edit a nickname that arrives prefilled in an intent extra, rejects blank input,
 * and returns the text under the same extra key with result code 300.
 */
package net.solratra.cb123.mvp.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity;

public class NickOrBirthdayEditActivity extends BaseActivity {

    @BindView(R.id.et_nickName)
    EditText et_nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_nick_birthday_edit;
    }

    @Override
    public void initLoad() {
        setToolBarTitle("昵称编辑");
        // The same key is used to read the incoming value and to return the edited one.
        String nickName = getIntent().getStringExtra("intent_delivery_intent_basicinfo_edit_nickname");
        et_nickName.setText(nickName);
    }


    @OnClick(R.id.btn_confirm)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            String nickName = et_nickName.getText().toString();
            // Whitespace-only input is refused, but accepted text is returned untrimmed.
            if (nickName == null || "".equals(nickName.trim())) {
                showToast("请输入昵称");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("intent_delivery_intent_basicinfo_edit_nickname", nickName);
            // The caller must check for result code 300 to pick up the nickname.
            setResult(300, intent);
            finishActivity();
        }
    }


    @Override
    protected void dialogCancel() {

    }
}
