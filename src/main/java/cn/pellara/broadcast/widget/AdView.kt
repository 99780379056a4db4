/*
 * Binds one splash advertisement to an inflated layout with its image, its title, a button that
 * opens its jump URL in a web page, and a close button that hides the view.
 */
package cn.pellara.broadcast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.pellara.broadcast.bean.SplashAdvertisement
import cn.pellara.broadcast.databinding.LayoutAdBinding
import cn.pellara.broadcast.ui.WebViewActivity

import com.talrolix.commonlib.util.ImgLoadUtil

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = LayoutAdBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAd(ad : SplashAdvertisement){
        visibility = if (ad.isCloseByUser) GONE else VISIBLE
        ImgLoadUtil.display(context, ad.picture_url, binding.adImage)
        binding.adTitle.text = ad.adviertisement_name
        binding.jumpButton.setOnClickListener {
            WebViewActivity.forward(context, ad.jump_url)
        }
        binding.btClose.setOnClickListener {
            // The flag is stored on the ad itself, so calling setAd again with the same instance
            // keeps the view GONE.
            ad.isCloseByUser = true
            visibility = GONE
        }
    }

}
