package unnamed;

import androidx.fragment.app.FragmentManager;

public interface ResultListener {
    /**
     * Single callback that receives a registry message together with a fragment.
     */
    void onResult(FragmentManager message, BaseFragment fragment);
}
