/*
 * Holds an upload response: a status string and a list of UploadBean entries, each with a file
 * hash, name, path and upload time, all kept as text behind plain getters and setters.
 */
package com.renbevex.czy.yasea.bean;

import java.util.List;

public class UpLoadInfo {

   private String status;
   /**
    * Null until set, so an empty list and a missing one stay distinct.
    */
   private List<UploadBean> upload;

   public String getStatus() {
      return status;
   }

   public List<UploadBean> getUpload() {
      return upload;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setUpload(List<UploadBean> upload) {
      this.upload = upload;
   }

   public static class UploadBean {

      private String filehash;
      private String filename;
      private String filepath;
      /**
       * The time stays as text; no date format is enforced here.
       */
      private String uploadtime;

      public String getFilehash() {
         return filehash;
      }

      public String getFilename() {
         return filename;
      }

      public String getFilepath() {
         return filepath;
      }

      public String getUploadtime() {
         return uploadtime;
      }

      public void setFilehash(String filehash) {
         this.filehash = filehash;
      }

      public void setFilename(String filename) {
         this.filename = filename;
      }

      public void setFilepath(String filepath) {
         this.filepath = filepath;
      }

      public void setUploadtime(String uploadtime) {
         this.uploadtime = uploadtime;
      }
   }
}
