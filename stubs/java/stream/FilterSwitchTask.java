package stream;

import com.seu.magicfilter.utils.MagicFilterType;

import net.ossrs.yasea.SrsCameraView;

/**
 * Stand-in for yasea's filter switch, run on the view's GL thread: selects the view's filter.
 */
public class FilterSwitchTask implements Runnable {
    public final SrsCameraView view;
    public final MagicFilterType type;

    public FilterSwitchTask(SrsCameraView view, MagicFilterType type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        view.filter = type;
    }
}
