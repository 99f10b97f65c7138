package com.soldenor.modules.invoices.presentation;

import theme.LocalizedStrings;

/**
 * Each status carries its display string from the text table current when the enum loads, exposed by getStatus.
 */
public enum InvoiceStatus {
  PENDING(LocalizedStrings.strings.getPending()), PARTIAL_PAID(LocalizedStrings.strings.getPartialPaid()), PAID(LocalizedStrings.strings.getPaid());

  private final String status;

  private InvoiceStatus(String status) {
    this.status = status;
  }

  public final String getStatus() {
    return this.status;
  }
}
