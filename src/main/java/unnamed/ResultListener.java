package unnamed;

import androidx.fragment.app.FragmentManager;

public interface ResultListener {
    /**
     * Single callback that receives a fragment manager together with a fragment.
     */
    void onResult(FragmentManager fragmentManager, BaseFragment fragment);
}
