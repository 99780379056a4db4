/*
 * Shows the signed-in user's profile for editing and saves each change to the server. After the
 * views are bound, a status layout wraps the content area so it can show loading, content or error
 * states. Name, ID and description open separate editor screens, while sex and birthday are picked
 * in dialogs and saved here. City comes back as an activity result. Every successful save, and
 * every resume, calls initData, which fetches the profile by the stored mobile number and redraws
 * all fields through setUi.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.account.LoginActivity;

import com.alibaba.fastjson.JSON;
import com.talrolix.commonlib.CommonAppConfig;
import com.talrolix.commonlib.base.AbsActivity;
import com.talrolix.commonlib.bean.UserBean;
import com.talrolix.commonlib.http.HttpCallback;
import com.talrolix.commonlib.util.DialogUtil;
import com.talrolix.commonlib.util.ToastUtil;
import com.talrolix.commonlib.widget.statuslayout.DefaultOnStatusChildClickListener;
import com.talrolix.commonlib.widget.statuslayout.StatusLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料编辑
 */
public class UserInfoActivity extends AbsActivity {
    private TextView tvUsername;
    private TextView tvUserId;
    private TextView tvDesc;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvCity;
    private TextView tvJob;
    private TextView tvInterest;
    /**
     * Last profile fetched from the server; null until the first successful load, and used as the
     * "nothing shown yet" flag.
     */
    private UserBean userBean;
    /**
     * Wraps linearContent, so it can only be built after initView has looked that view up.
     */
    private StatusLayoutManager manager;
    private LinearLayout linearContent;

    /**
     * Starts this screen without extras; the profile is always fetched rather than passed in.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void main() {
        super.main();
        // Must run before the status manager is built and the listeners are set, since both use
        // the views it looks up.
        initView();

        setTitle("编辑资料");

        manager = new StatusLayoutManager.Builder(linearContent)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        // Retry from the error page repeats the whole fetch, including the login
                        // check.
                        initData();
                    }
                })
                .build();

        tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a profile has loaded, so the editor is never opened with a missing
                // current value.
                if (userBean != null) {
                    EditUserNameActivity.forward(mContext, userBean.getUserName());
                }
            }
        });

        tvUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean != null) {
                    EditUserIdActivity.forward(mContext, userBean.getCrmId());
                }
            }
        });

        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userBean != null) {
                    EditUserDescActivity.forward(mContext, userBean.getDescription());
                }
            }
        });

        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog hands back the chosen value, and only that one field is sent to
                // update.
                DialogUtil.showSexSelectDialog(mContext, new DialogUtil.OnDialogActionListener() {
                    @Override
                    public void onSure(String sex, Dialog dialog) {
                        Map<String, String> data = new HashMap<>();
                        data.put("sex", sex);
                        MainHttpUtil.update(data, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                if (code == 0) {
                                    ToastUtil.show("修改成功");
                                    // Reloads so the field shows the value the server now holds,
                                    // rather than the local choice.
                                    initData();
                                } else {
                                    ToastUtil.show(msg);
                                }
                            }

                            @Override
                            public Dialog createLoadingDialog() {
                                // Together with showLoadingDialog returning true, this blocks the
                                // screen with a loading dialog while the request runs.
                                return DialogUtil.loadingDialog(mContext);
                            }

                            @Override
                            public boolean showLoadingDialog() {
                                return true;
                            }
                        }, mTag);
                    }
                });
            }
        });

        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showBirthdayDialog(mContext, new DialogUtil.OnDialogActionListener() {
                    @Override
                    public void onSure(String birthday, Dialog dialog) {
                        Map<String, String> data = new HashMap<>();
                        data.put("birthday", birthday);
                        MainHttpUtil.update(data, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String info) {
                                if (code == 0) {
                                    ToastUtil.show("修改成功");
                                    initData();
                                } else {
                                    ToastUtil.show(msg);
                                }
                            }

                            @Override
                            public Dialog createLoadingDialog() {
                                return DialogUtil.loadingDialog(mContext);
                            }

                            @Override
                            public boolean showLoadingDialog() {
                                return true;
                            }
                        }, mTag);
                    }
                });
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 must match the check in onActivityResult, or the chosen city is
                // never saved.
                CityListActivity.forward(UserInfoActivity.this, 2);
            }
        });

        tvJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Job and interest screens return no result here; their changes show up through
                // the reload in onResume.
                JobListActivity.forward(mContext);
            }
        });

        tvInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceInterestActivity.forward(mContext, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves only when the city picker finished with RESULT_OK and returned an intent;
        // cancelling leaves the city unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String city = CityListActivity.getCityFrom(data);
            Map<String, String> params = new HashMap<>();
            params.put("city", city);
            MainHttpUtil.update(params, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String info) {
                    if (code == 0) {
                        // Reloads once the city is saved, as the other edited fields do.
                        ToastUtil.show("保存成功");
                        initData();
                    } else {
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUtil.loadingDialog(mContext);
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }
            }, mTag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, which is how edits made in the child screens
        // appear.
        initData();
    }

    private void initData() {
        // The full-screen loader appears only on the first load; later refreshes keep the current
        // content visible.
        if (userBean == null) {
            manager.showLoadingLayout();
        }

        if (!CommonAppConfig.getInstance().isLogin()) {
            // Without a login there is no mobile number to query, so this returns early and the
            // loading layout stays up behind the login screen.
            LoginActivity.forward(mContext);
            return;
        }

        MainHttpUtil.findUserInfo(CommonAppConfig.getInstance().getMobile(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // A zero code with a null body is treated as a failure and shows the error page.
                if (code == 0 && info != null) {
                    userBean = JSON.parseObject(info, UserBean.class);
                    setUi();
                    manager.showSuccessLayout();
                } else {
                    ToastUtil.show(msg);
                    manager.showErrorLayout();
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Network failures also fall back to the error page, whose retry calls initData
                // again.
                manager.showErrorLayout();
            }
        }, mTag);
    }

    private void setUi() {
        if (userBean == null) return;

        tvUsername.setText(userBean.getUserName());
        tvUserId.setText(userBean.getCrmId());
        tvDesc.setText(userBean.getDescription());
        tvSex.setText(userBean.getSex());
        tvBirthday.setText(userBean.getBirthday());
        tvCity.setText(userBean.getCity());
        tvJob.setText(userBean.getJob());

        // A null hobby list leaves the interest text as it was. An empty list shows an empty
        // string.
        List<String> interestList = userBean.getHobbyList();
        if (interestList != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < interestList.size(); i++) {
                String str = interestList.get(i);
                // A comma goes before every item but the first, so ["a", "b", "c"] becomes "a,b,c"
                // with no trailing comma.
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(str);
            }
            tvInterest.setText(sb.toString());
        }
    }

    private void initView() {
        tvUsername = findViewById(R.id.tv_username);
        tvUserId = findViewById(R.id.tv_user_id);
        tvDesc = findViewById(R.id.tv_desc);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvCity = findViewById(R.id.tv_city);
        tvJob = findViewById(R.id.tv_job);
        tvInterest = findViewById(R.id.tv_interest);
        linearContent = findViewById(R.id.linear_content);
    }
}
