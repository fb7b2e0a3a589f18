package base;

import androidx.fragment.app.Fragment;

import rewards.RewardsComponent;
import rewards.RewardsComponentProvider;

/**
 * A rewards screen's fragment: it injects itself from the graph of the activity that hosts it.
 */
public class BaseFragment extends Fragment {

    public RewardsComponent getRewardsComponent() {
        return ((RewardsComponentProvider) requireActivity()).getRewardsComponent();
    }
}
