/*
 * An enum of notification kinds whose only constant is ANNOUNCEMENT.
 */
package com.soldenor.modules.notifications.presentation.uimodel;

public enum NotificationType {
  ANNOUNCEMENT;
}
