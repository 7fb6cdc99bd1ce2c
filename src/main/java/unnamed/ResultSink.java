package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Live data that view models post their results to. */
public class ResultSink extends MutableLiveData {
    public ResultSink() {
    }

    public ResultSink(Object value) {
        super(value);
    }
}
