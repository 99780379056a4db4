/*
 * Dialog previewing a shared video: it shows the video's background image and lets the user close
 * it or open the full detail screen. newInstance puts the video into the arguments, and the lazy
 * data property reads it back. The binding delegate supplies the view that onCreateView returns,
 * and onViewCreated wires the two buttons and loads the image.
 */
package cn.pellara.broadcast.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.pellara.broadcast.bean.MyVideoBean
import cn.pellara.broadcast.databinding.DialogSharePreviewBinding
import cn.pellara.broadcast.extensions.FragmentBindingDelegate
import cn.pellara.broadcast.extensions.setWidthPercent
import cn.pellara.broadcast.ui.video.VideoDetailActivity
import com.talrolix.commonlib.util.ImgLoadUtil

class SharePreviewDialog : DialogFragment() {
    /**
     * Built by the delegate from the binding class, so onCreateView ignores its inflater and
     * returns this root.
     */
    val binding: DialogSharePreviewBinding by FragmentBindingDelegate(DialogSharePreviewBinding::class.java)
    /**
     * Throws on first access if the fragment was not created through newInstance, because of the
     * non-null cast.
     */
    val data by lazy { arguments?.getSerializable("data") as MyVideoBean.ContentBean }

    companion object {
        fun newInstance(data: MyVideoBean.ContentBean): SharePreviewDialog {
            val args = Bundle()
            args.putSerializable("data", data)
            val fragment = SharePreviewDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Width is applied as a fraction through an extension once the view has been created.
        setWidthPercent(0.7733333f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dismiss() }

        binding.goDetail.setOnClickListener {
            dismiss()

            // Sends both the owner's user id and the video id; uses the nullable context rather
            // than requireContext.
            VideoDetailActivity.forward(context, data.userId, data.id)
        }

        // Loaded after the listeners are set; requireContext throws if the fragment is detached.
        ImgLoadUtil.display(requireContext(), data.videoBg, binding.videoBg)
    }
}
