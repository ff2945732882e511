/*
 * Collects details for a new sub-user and posts them to a server, closing the screen once the
 * server reports success. The account name and password are not typed: tapping their fields calls
 * createAccount or createPwd, which store random values in zUserName and zPassword and display
 * them. The radio group keeps mType in step with the chosen option. The company name read from
 * saved preferences in initView is the fallback when the company field is empty. onViewClicked
 * checks the required fields in order and stops at the first missing one with a toast.
 */
package com.miratix.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miratix.www.R;
import com.miratix.www.model.ToastBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.utils.httpUtil.MyBeanCallBack;
import com.miratix.www.view.HeadTitleLinearView;
import com.lzy.okgo.OkGo;

import java.security.SecureRandom;
import java.util.Random;

public class CreateUserActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    HeadTitleLinearView mMHeadView;
    @BindView(R.id.create_user_company_tv)
    EditText mCreateUserCompanyTv;
    @BindView(R.id.create_user_company_rl)
    RelativeLayout mCreateUserCompanyRl;
    @BindView(R.id.create_user_department_rl)
    RelativeLayout mCreateUserDepartmentRl;
    @BindView(R.id.create_user_name_tv)
    EditText mCreateUserNameTv;
    @BindView(R.id.create_user_admin_rb)
    RadioButton mCreateUserAdminRb;
    @BindView(R.id.create_user_admin_rb1)
    RadioButton mCreateUserAdminRb1;
    @BindView(R.id.create_user_admin_rg)
    RadioGroup mCreateUserAdminRg;

    @BindView(R.id.create_user_tv)
    TextView mCreateUserTv;



    @BindView(R.id.create_gs_tv)
    TextView createGsTv;
    @BindView(R.id.create_bm_et)
    EditText createBmEt;
    @BindView(R.id.create_user_account_tv)
    TextView createUserAccountTv;
    @BindView(R.id.create_user_email_tv)
    EditText createUserEmailTv;
    @BindView(R.id.click_create_pwd)
    TextView clickCreatePwd;

    /**
     * Company name saved under "org_name". It is shown in createGsTv and sent in place of a blank
     * company field.
     */
    private String mGs_name;

    @Override
    public void initView() {
        mMHeadView.setTitle("创建子用户");
        mMHeadView.setRightName("查看子用户");
        mMHeadView.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CreateUserActivity.this,SubuserListActivity.class));
            }
        });
        //公司 名称
        mGs_name = SpUitls.getString(this, "org_name");
        createGsTv.setText(mGs_name);

    }

    @Override
    public void initData() {
        mCreateUserAdminRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting the first button sets mType to 1 and the second sets it to 0; any
                // other id leaves it unchanged.
                switch (checkedId) {
                    case R.id.create_user_admin_rb:
                        mType = 1;
                        break;
                    case R.id.create_user_admin_rb1:
                        mType = 0;
                        break;
                }
            }
        });
    }

    /**
     * These stay null until createAccount and createPwd run, so the submit checks ask the user to
     * generate them first.
     */
    private String zUserName;
    private String zPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResId() {
        return R.layout.activity_create_user;
    }

    /**
     * Sent as isAdmin; it holds 0 until the radio group reports a change.
     */
    private int mType = 0;

    @OnClick({R.id.create_user_company_rl, R.id.create_user_account_tv, R.id.click_create_pwd, R.id.create_user_department_rl, R.id.create_user_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The company and department rows are bound to this handler but take no action.
            case R.id.create_user_company_rl:
                break;
            case R.id.create_user_department_rl:
                break;
            case R.id.click_create_pwd:
                //创建密码
                createPwd();
                break;
            case R.id.create_user_account_tv:
                createAccount();
                break;
            case R.id.create_user_tv:
                String personnelName = mCreateUserNameTv.getText().toString();
                String department = createBmEt.getText().toString();
                String email = createUserEmailTv.getText().toString();
                String corporateName = mCreateUserCompanyTv.getText().toString();
                //姓名,
                if (personnelName == null | "".equals(personnelName)) {
                    ToastView("请输入用户姓名");
                    return;
                }
                if (department == null | "".equals(department)) {
                    ToastView("请输入部门");
                    return;
                }
                if (zUserName == null | "".equals(zUserName)) {
                    ToastView("请随机生成一个账号名");
                    return;
                }
                if (zPassword == null | "".equals(zPassword)) {
                    ToastView("请随机生成一个密码");
                    return;
                }
                //公司名
                if (corporateName == null | "".equals(corporateName)) {
                    corporateName = mGs_name;
                }

                // The parent user's id comes from saved preferences and is sent as userId.
                String user_id = SpUitls.getString(this, "user_id");

                //创建成功后 关闭页面
                OkGo.<ToastBean>post("http://203.0.113.10:8080/epandian/saveChildUser")
                        .params("userId", user_id)
                        .params("childUsercode",zUserName)
                        .params("childPassword",zPassword)
                        .params("personnelName",personnelName)
                        .params("email",email)
                        .params("isAdmin",mType)
                        .params("corporateName",corporateName)
                        .params("departmentName",department)
                        .execute(new MyBeanCallBack<ToastBean>(ToastBean.class, this) {
                            // The activity closes only from this success callback, after the
                            // toast.
                            @Override
                            public void onSuccess(ToastBean s) {
                                ToastView("创建成功");
                                finish();
                            }
                        });

                break;
        }
    }

    //创建账号名
    private void createAccount() {
        // Builds 8 characters. First come 3 upper-case letters, since 65 plus 0..25 covers 'A' to
        // 'Z', then 5 digits, e.g. "KQB04719". Each tap replaces the previous name.
        Random random = new Random();
        StringBuffer sb = new StringBuffer("");
        // 随机生成3个大写字母
        for (int i = 0; i < 3; i++) {
            sb.append((char)(random.nextInt(26) + 65));
        }
        //随机生成5个数字;
        for (int i = 0; i < 5; i++) {

            sb.append(random.nextInt(10));
        }
        zUserName = sb.toString();
        createUserAccountTv.setText(zUserName);
    }

    //创建密码
    private void createPwd() {
        // Six digits from SecureRandom, kept as a string so leading zeros survive, e.g. "037281".
        // Each tap replaces the previous password.
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer("");
        //随机生成6个密码 ;密码只能是数字
        for (int i = 0; i < 6; i++) {
            sb.append(random.nextInt(10));
        }
        zPassword = sb.toString();
        clickCreatePwd.setText(zPassword);
    }

}
