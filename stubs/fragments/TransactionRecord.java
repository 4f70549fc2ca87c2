// Stands for androidx.fragment's internal BackStackRecord: hands on to the public FragmentTransaction.
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class TransactionRecord {
    private final FragmentTransaction transaction;

    public TransactionRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    /** doAddOp(containerViewId, fragment, tag, opcmd); only adds (opcmd 1) are made. */
    public void add(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    public int commit(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
