/*
 * Stop-detection request with a private detection_id exposed through a getter and setter. It stays
 * 0 until set.
 */
package net.solratra.cb123.model.request;

public class CmfStopDetectionParam extends BaseRequest {
    private int detection_id;

    public int getDetection_id() {
        return detection_id;
    }

    public void setDetection_id(int detection_id) {
        this.detection_id = detection_id;
    }
}
