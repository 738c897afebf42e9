/*
 * Routes a dialog's dismiss event by index: 0 treats the owner as a bottom sheet fragment and any
 * other value treats it as a ReportDialog. A mismatched owner type throws ClassCastException.
 */
package ui.base2

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog

class DismissCallbackListener(val owner: AppCompatDialogFragment, val index: Int) : DialogInterface.OnDismissListener {

    // 0: 바텀시트의 닫힘 콜백 호출, 그 외: 신고 다이얼로그의 뷰모델 정리
    override fun onDismiss(dialog: DialogInterface) {
        when(index){
            0 -> (owner as BaseBottomSheetDialogFragment2<*, *>).dismissCallback?.invoke()
            else -> (owner as ReportDialog).viewModel.onDestroyView()
        }
    }
}
