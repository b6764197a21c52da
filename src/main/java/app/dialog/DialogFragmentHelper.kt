/*
 * Shows a DialogFragment by adding it to a host's fragment manager in one transaction that is
 * committed even after state is saved. A Fragment host uses its parent fragment manager;
 * FragmentActivity and BaseActivity hosts use their support fragment manager. Each method returns
 * early for a null or already added dialog and ignores any exception from the transaction.
 */
package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelritro.basicmodule.base.BaseActivity

/**
 * DialogFragmentHelper -->> DialogFragment 工具类
 */
object DialogFragmentHelper {

    /**
     * 添加 DialogFragment 到 Fragment
     */
    @JvmStatic
    fun addToFragment(dialogFragment: DialogFragment?, fragment: Fragment) {
        // The isAdded check keeps a repeated call from adding the same instance twice.
        if (dialogFragment == null || dialogFragment.isAdded) {
            return
        }
        try {
            // parentFragmentManager is the manager that holds this fragment, so the dialog is
            // added beside it rather than as its child.
            val transaction = fragment.parentFragmentManager.beginTransaction()
            transaction.add(dialogFragment, "")
            // commitAllowingStateLoss lets the add run after onSaveInstanceState, where a plain
            // commit would throw.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {}
    }

    /**
     * 添加 DialogFragment 到 FragmentActivity
     */
    @JvmStatic
    fun addToActivity(dialogFragment: DialogFragment?, activity: FragmentActivity) {
        if (dialogFragment == null || dialogFragment.isAdded) {
            return
        }
        try {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialogFragment, "")
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {}
    }

    /**
     * 添加 DialogFragment 到 BaseActivity
     *
     * @param dialogFragment DialogFragment
     * @param activity BaseActivity
     */
    @JvmStatic
    fun addToBaseActivity(dialogFragment: DialogFragment?, activity: BaseActivity) {
        if (dialogFragment == null || dialogFragment.isAdded) {
            return
        }
        try {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialogFragment, "")
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {}
    }

}
