package preview;

/**
 * 文件预览（音频播放）：Listener 是播放它的界面
 */
public class FilePreview {
    /**
     * An empty marker, so implementing it changes no behaviour here.
     */
    public interface Listener {
    }
}
