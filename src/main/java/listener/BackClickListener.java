package listener;

import android.view.View;

import com.renbevex.czy.yasea.service.FloatVideoWindowService;

/**
 * The live-stream float's back button: ends the stream and the service.
 */
public class BackClickListener implements View.OnClickListener {
    public final FloatVideoWindowService service;

    public BackClickListener(FloatVideoWindowService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Streaming stops before the service stops itself, so the stream is ended while the
        // service still runs.
        service.stopStreaming();
        service.stopSelf();
    }
}
