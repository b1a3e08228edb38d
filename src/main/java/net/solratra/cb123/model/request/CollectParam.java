/*
 * Collect request that takes a stock code, combination and element ids, a source, and audio
 * entries with a volume.
 */
package net.solratra.cb123.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏
 */
public class CollectParam extends BaseRequest {
    public String sts_code;
    public Long combinationId;
    public Long elementId;
    public String source;

    public List<Audio> audios;

    /**
     * Audio is a non-static inner class, so creating one needs an enclosing CollectParam instance.
     */
    public class Audio implements Serializable {
        public String audioUuid;
        public float volume;
    }
}
