/*
 * Maps each row of table TABEL0IF to a VAT code, keyed by its KEYTAB string, with a taxable flag
 * read and written through JPA accessors.
 */
package com.pelladex.orders.data.model;

import com.pelladex.common.db.converters.SystemYesNoConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

@Entity
@Table(name = "TABEL0IF")
public class VatCode {
    @Id
    @Column(name = "KEYTAB")
    private String code;

    /**
     * SystemYesNoConverter turns the stored TGESST value into this boolean and back.
     */
    @Column(name = "TGESST")
    @Convert(converter = SystemYesNoConverter.class)
    private boolean taxable;

    public boolean isTaxable() {
        return taxable;
    }

    public void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
