// Stand-in for the base fragment of the maker's resultpage library (com.zj.ui.resultpage, not served).
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
