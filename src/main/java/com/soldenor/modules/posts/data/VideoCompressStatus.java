/*
 * Seven status constants, NONE among them, with no fields or behavior.
 */
package com.soldenor.modules.posts.data;

public enum VideoCompressStatus {
  STARTED,
  IN_PROGRESS,
  UPLOADING,
  SUCCESS,
  FAILED,
  PROCESSING,
  NONE;
}
