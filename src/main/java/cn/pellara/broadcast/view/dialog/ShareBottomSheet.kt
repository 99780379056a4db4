/*
 * Bottom sheet of share, report, save, favourite and forward actions for one video passed in
 * through its arguments. newInstance stores the video in a Bundle, and the lazy property reads it
 * back. onCreateView inflates the binding, and onViewCreated builds the share string and wires up
 * the buttons. Each action button dismisses the sheet first, then hands the video, or the string
 * built from it, to a share helper, a screen or a network call; cancel only dismisses.
 */
package cn.pellara.broadcast.view.dialog

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.pellara.broadcast.bean.MyVideoBean
import cn.pellara.broadcast.databinding.IncludeVideoShareBinding
import cn.pellara.broadcast.http.MainHttpUtil
import cn.pellara.broadcast.share.ShareModel
import cn.pellara.broadcast.share.SharePlatform
import cn.pellara.broadcast.share.ShareUtils
import cn.pellara.broadcast.ui.video.ReportVideoActivity
import cn.pellara.broadcast.ui.video.SendToFriendsActivity
import com.talrolix.commonlib.http.HttpCallbackV2
import com.talrolix.commonlib.util.ToastUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ShareBottomSheet : BottomSheet() {
    /**
     * Assigned in onCreateView; onViewCreated reads it, so that method must run first or the
     * access throws.
     */
    lateinit var binding:IncludeVideoShareBinding
    /**
     * Set in onViewCreated and used by all four platform buttons; until then it keeps its initial
     * value.
     */
    var shareText = ""
    /**
     * Read on first use from the arguments newInstance set; the cast to a non-null type throws if
     * the fragment was created without them.
     */
    private val video:MyVideoBean.ContentBean by lazy { arguments?.getSerializable("video") as MyVideoBean.ContentBean }

    companion object {
        @JvmStatic
        fun newInstance(video: MyVideoBean.ContentBean) : ShareBottomSheet{
            val args = Bundle()
            args.putSerializable("video",video)
            val fragment = ShareBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setTitle("分享")

        // Inflated without a parent; the base sheet receives the root through setContentView, so
        // this must come before the super call that builds the view.
        binding = IncludeVideoShareBinding.inflate(inflater)

        setContentView(binding.root)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wraps content and id in double braces joined by ##, then adds a fixed suffix; e.g.
        // content "abc" and id "5" give "{{abc}}##{{5}}##" plus the suffix.
        shareText = "{{" + video.videoContent + "}}##{{" + video.id + "}}##拓今直播"

        // The four platform buttons differ only in the SharePlatform value passed with the same
        // text.
        binding.qq.setOnClickListener {
            dismiss()
            ShareUtils.share(requireActivity(), ShareModel(SharePlatform.QQ,shareText))
        }

        binding.qzone.setOnClickListener {
            dismiss()
            ShareUtils.share(requireActivity(), ShareModel(SharePlatform.QZONE,shareText))
        }

        binding.wechatFriend.setOnClickListener {
            dismiss()
            ShareUtils.share(requireActivity(), ShareModel(SharePlatform.WECHAT,shareText))
        }

        binding.wechatMoment.setOnClickListener {
            dismiss()
            ShareUtils.share(requireActivity(), ShareModel(SharePlatform.WECHAT_MOMENT,shareText))
        }

        binding.cancel.setOnClickListener { dismiss() }

        binding.report.setOnClickListener {
            dismiss()

            ReportVideoActivity.forward(requireContext(), video.id)
        }

        binding.save.setOnClickListener {
            dismiss()

            // Storage permission is requested only after the sheet has closed; onNext receives the
            // grant result.
            RxPermissions(requireActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(isGranted: Boolean) {
                        if ((isGranted)) {
                            // Downloads go to a fixed subfolder of the public DCIM directory.
                            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/tuojin/video/"

                            MainHttpUtil.download(video.videoUrl, path, "")
                        } else {
                            ToastUtil.show("没有存储权限")
                        }
                    }

                    override fun onComplete() {

                    }

                    // Errors and completion are ignored, so a failed permission request gives the
                    // user no feedback.
                    override fun onError(e: Throwable) {

                    }

                })
        }

        binding.star.setOnClickListener {
            dismiss()

            MainHttpUtil.starVideo(video.id, object : HttpCallbackV2<Boolean>(){
                // The server's message is shown as a toast after a successful favourite.
                override fun onSuccess(msg: String, data: Boolean) {
                    ToastUtil.show(msg)
                }
            }, "")
        }

        binding.message.setOnClickListener {
            dismiss()

            // Passes the whole video object, not just its id, to the forwarding screen.
            SendToFriendsActivity.forward(requireContext(), video)
        }
    }
}
