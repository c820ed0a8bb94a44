/*
 * Message body for a file upload, split into a storage part holding owner and signature and a file
 * part holding the payload and its options. Lombok generates every accessor, and the inherited
 * assemProto serialises the nested objects.
 */
package com.torvodor.yoop.zdb.model;

import com.lib.proto.YoopMessage;
import lombok.Getter;
import lombok.Setter;

/**
 * Upload to the file server: {"storage":{owner,sign},"file":{name,format,data,privacy,thumbnails}}; assemProto()
 * writes it. Answered by FileUploadResponse.
 */
@Getter
@Setter
public class FileUploadRequest extends YoopMessage {

	private Storage storage;
	private FileDate file;

	@Getter
	@Setter
	public static class Storage {
		private String owner;
		private String sign;
	}

	@Getter
	@Setter
	public static class FileDate {
		private String name;
		/**
		 * Encoding of data, e.g. "hex".
		 */
		private String format;
		private String data;
		private boolean privacy;
		/**
		 * Thumbnail sizes to make, e.g. "240x240;450x450".
		 */
		private String thumbnails;
	}
}
