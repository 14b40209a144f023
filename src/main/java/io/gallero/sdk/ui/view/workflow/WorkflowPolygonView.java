/*
 * Draws workflow detection results on a PolygonView by listening to frame analyzer results and
 * redrawing the polygon on the UI thread. The public resultListener forwards only successful
 * results to handleResult, which posts the redraw. Failure results are dropped without any change
 * to the view.
 */
package io.gallero.sdk.ui.view.workflow;

import android.content.Context;
import android.util.AttributeSet;

import io.gallero.sdk.LicenseException;
import io.gallero.sdk.ui.PolygonView;

import camera.Result;
import rendano.WorkflowFrameAnalyzer;

public class WorkflowPolygonView extends PolygonView {
    public WorkflowFrameAnalyzer.ResultListener resultListener = new WorkflowFrameAnalyzer.ResultListener() {
        @Override
        public boolean handle(Result<? extends WorkflowFrameAnalyzer.DetectedFrameData, ? extends LicenseException> result) {
            if (result instanceof Result.Success) {
                return handleResult((Result.Success) result);
            }
            return false;
        }
    };

    public WorkflowPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean handleResult(Result.Success success) {
        WorkflowFrameAnalyzer.DetectedFrameData frameData = (WorkflowFrameAnalyzer.DetectedFrameData) success.getValue();
        // post queues the redraw on the view's UI thread, where view updates must run. The frame
        // data is read there from the captured object.
        post(new Runnable() {
            @Override
            public void run() {
                updatePolygon(frameData.getDetectionResult(),frameData.getFrameOrientation(),frameData.getPolygon());
            }
        });
        // The listener returns false for successes and failures alike.
        return false;
    }
}
