/*
 * Shows the user's wallet: main sets up a three-column grid of recharge options, then fetches the
 * wallet once. It fills the total balance text and the grid from the single UserWallet in the
 * response.
 */
package cn.pellara.broadcast.ui.main.mine;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.pellara.broadcast.adapter.WalletChargeAdapter;
import cn.pellara.broadcast.bean.UserWallet;
import cn.pellara.broadcast.databinding.ActivityMyWalletBinding;
import cn.pellara.broadcast.http.MainHttpUtil;
import cn.pellara.broadcast.ui.BindingAbsActivity;

import com.talrolix.commonlib.http.HttpCallbackV2;

public class MyWalletActivity extends BindingAbsActivity<ActivityMyWalletBinding> {

    WalletChargeAdapter chargeAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    protected void main() {
        super.main();
        setTitle("我的钱包");
        chargeAdapter = new WalletChargeAdapter();
        // Three columns, so recharge options fill the grid left to right, three per row.
        binding.chargeList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.chargeList.setAdapter(chargeAdapter);
        // The wallet is fetched once when the screen opens; there is no refresh or retry path
        // here.
        MainHttpUtil.getUserWallet(new HttpCallbackV2<UserWallet>() {
            @Override
            public void onSuccess(String msg, UserWallet wallet) {

                // String.valueOf shows the total exactly as the bean holds it, with no currency
                // formatting.
                binding.walletValue.setText(String.valueOf(wallet.getTotalMoney()));
                chargeAdapter.setNewData(wallet.getWalletRechargeList());
            }
        }, mTag);

    }
}
