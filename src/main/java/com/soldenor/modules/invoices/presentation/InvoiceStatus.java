package com.soldenor.modules.invoices.presentation;

import resources.StringResources;

/**
 * Each status carries a display string from StringResources.Values, exposed by getStatus.
 */
public enum InvoiceStatus {
  PENDING(StringResources.Values.PENDING_STATUS), PARTIAL_PAID(StringResources.Values.PARTIAL_PAID_STATUS), PAID(StringResources.Values.PAID_STATUS);

  private final String status;

  private InvoiceStatus(String status) {
    this.status = status;
  }

  public final String getStatus() {
    return this.status;
  }
}
