/*
 * Extends UfileRequest with a target bucket, a file name and a MIME type.
 */
package app.ufile;

import cn.ucloud.ufile.util.HttpMethod;

public class FileRequest extends UfileRequest {
    public String bucket;
    public String fileName;
    public String mimeType;

    /**
     * The arguments come as fileName, then bucket, then mimeType.
     */
    public FileRequest(HttpMethod method, String url, String payload, String fileName, String bucket, String mimeType) {
        super(method, url, payload);
        this.fileName = fileName;
        this.bucket = bucket;
        this.mimeType = mimeType;
    }
}
