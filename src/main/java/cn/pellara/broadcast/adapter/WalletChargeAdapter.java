/*
 * Binds wallet recharge options, showing each option's money title and price title in its row.
 */
package cn.pellara.broadcast.adapter;

import cn.pellara.broadcast.R;
import cn.pellara.broadcast.bean.UserWallet;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;

public class WalletChargeAdapter extends BaseQuickAdapter<UserWallet.WalletRechargeVo, BaseViewHolder> {
    public WalletChargeAdapter() {
        super(R.layout.item_wallet_charge);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserWallet.WalletRechargeVo s) {
        // Both titles come straight from the WalletRechargeVo bean and are set on every bind.
        baseViewHolder.setText(R.id.money_title,s.getMoneyTitle());
        baseViewHolder.setText(R.id.price_title,s.getPriceTitle());
        baseViewHolder.itemView.setOnClickListener(v-> {
        });
    }

}
