package unnamed;

public interface ResultListener {
    /**
     * Single callback that receives a registry message together with a fragment.
     */
    void onResult(FragmentRegistry message, AppFragment fragment);
}
