/*
 * Row model for an order-line grid. Each instance wraps one OrderDetail and its OrderHeader. The
 * @UITableColumn annotations on the getters give each column's label, position and width, and
 * whether it can be sorted, filtered or edited. Most getters read straight from the detail or
 * header, and most setters write straight back. Three edits are only recorded here. Header edits
 * also set needRefresh. A new ordered quantity goes to qty with updatedQty set. The close-line
 * checkbox goes to forceClosed. The price is shown divided by the purchase coefficient, and the
 * amount comes from the residual quantity, that price and three cascading discounts.
 */
package com.pelladex.orders.data.model;

import com.pelladex.videosupport.UITableColumn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Optional;

public class OrderTmp {

    /**
     * The order line behind this row; the item, date, reference, quantity, price, discount, VAT
     * and warehouse columns all read it, so it must be non-null before the table asks for those
     * values.
     */
    private OrderDetail source;
    private String supplCode;
    private BigDecimal travelingGoods;
    /**
     * Header of the order the line belongs to; account, key, reference, currency and order-date
     * columns read it, and the two account columns also need its account to be non-null.
     */
    private OrderHeader sourceh;
    /**
     * Pads the account code with leading zeros to at least five digits, e.g. code 42 shows as
     * 00042; longer codes are not cut.
     */
    private NumberFormat accountFormatter = new DecimalFormat("00000");
    /**
     * Set by header edits (reference, order date) and cleared only through setNeedRefresh.
     */
    private boolean needRefresh;
    /**
     * Set when the ordered-quantity column is edited; the new value is then in qty, while
     * getOrdered keeps returning the detail's quantity.
     */
    private boolean updatedQty;
    private boolean forceClosed;
    private BigDecimal qty;

    public OrderTmp(OrderDetail detail, OrderHeader head, String supplCode, BigDecimal travelingGoods) {
        source = detail;
        sourceh = head;
        this.supplCode = supplCode;
        this.travelingGoods = travelingGoods;
    }

    public OrderDetail getSource() {
        return source;
    }

    public OrderHeader getSourceh() {
        return sourceh;
    }

    public void setSource(OrderDetail source) {
        this.source = source;
    }

    public void setSourceh(OrderHeader sourceh) {
        this.sourceh = sourceh;
    }

    @UITableColumn(label = "Codice cli/for", columnOrder = 1, columnSize = 100, sortable = true)
    public String getAccountCode() {
        return accountFormatter.format(sourceh.getAccount().getCode());
    }

    @UITableColumn(label = "Descrizione cli/for", columnOrder = 2, columnSize = 350, sortable = true, filterable = true)
    public String getAccountDescription() {
        return sourceh.getAccount().getDescription();
    }

    @UITableColumn(label = "T.O.", columnOrder = 3, columnSize = 30, sortable = true)
    public String getType() {
        // The three key columns read the header's OrderPK, so each value goes through its
        // fetch-checking getters.
        return sourceh.getId().getType();
    }

    @UITableColumn(label = "A.O.", columnOrder = 3, columnSize = 50, sortable = true)
    public int getYear() {
        return sourceh.getId().getYear();
    }

    @UITableColumn(label = "N.O.", columnOrder = 4, columnSize = 50, sortable = true)
    public int getNumber() {
        return sourceh.getId().getNum();
    }

    @UITableColumn(label = "Articolo", columnOrder = 5, columnSize = 200, sortable = true, filterable = true)
    public String getItem() {
        // A line with no item shows an empty string instead of throwing.
        return Optional.ofNullable(source.getItem()).map(c -> c.getCode()).orElse("");
    }

    @UITableColumn(label = "Codice c/o fornitore", columnOrder = 27, columnSize = 200, sortable = true, filterable = true)
    public String getSupplCode() {
        return Optional.ofNullable(supplCode).orElse("");
    }

    @UITableColumn(label = "Descrizione Articolo", columnOrder = 6, columnSize = 400, sortable = true, filterable = true)
    public String getItemDescription() {
        return source.getDescription();
    }

    @UITableColumn(label = "Riferimento di testata", columnOrder = 7, columnSize = 400, sortable = true, filterable = true, editable = true)
    public String getHeadDescription() {
        return sourceh.getReference();
    }

    public void setHeadDescription(String ref) {
        needRefresh = true;
        sourceh.setReference(ref);
    }

    @UITableColumn(label = "Data partenza (ETD)", columnOrder = 9, columnSize = 200, sortable = true, editable = true)
    public LocalDate getDueDate() {
        // ETD maps to the detail's date1, delivery date to date2, ETA to date3 and original
        // delivery to date4; the column order does not follow this numbering.
        return source.getDate1();
    }

    public void setDueDate(LocalDate date) {
        source.setDate1(date);
    }

    @UITableColumn(label = "Data consegna orig.", columnOrder = 10, columnSize = 200, sortable = true)
    public LocalDate getDueDateOrig() {
        // Read-only: there is no setter, so the original delivery date cannot be edited from the
        // grid.
        return source.getDate4();
    }

    @UITableColumn(label = "Data consegna", columnOrder = 8, columnSize = 200, sortable = true, editable = true)
    public LocalDate getStartDate() {
        return source.getDate2();
    }

    public void setStartDate(LocalDate date) {
        source.setDate2(date);
    }

    @UITableColumn(label = "ETA", columnOrder = 11, columnSize = 200, sortable = true, editable = true)
    public LocalDate getEtaDate() {
        return source.getDate3();
    }

    public void setEtaDate(LocalDate date) {
        source.setDate3(date);
    }

    @UITableColumn(label = "Riferimento contratto", columnOrder = 12, columnSize = 400, sortable = true, filterable = true, editable = true)
    public String getDetailRef() {
        return source.getReference1();
    }

    public void setDetailRef(String ref) {
        source.setReference1(ref);
    }

    @UITableColumn(label = "Lettera di credito", columnOrder = 13, columnSize = 400, sortable = true, filterable = true, editable = true)
    public String getCredit() {
        return source.getReference2();
    }

    public void setCredit(String ref) {
        source.setReference2(ref);
    }

    @UITableColumn(label = "Qtà ordinata", columnOrder = 14, columnSize = 120, sortable = true, scale = 2, editable = true)
    public BigDecimal getOrdered() {
        return source.getOrdered();
    }

    public void setOrdered(BigDecimal qty) {
        // Does not write to the detail: the edited value waits in qty with updatedQty set, so the
        // ordered, residual and amount columns keep showing the stored quantity.
        updatedQty = true;
        this.qty = qty;
    }

    @UITableColumn(label = "Qtà consegnata", columnOrder = 15, columnSize = 120, sortable = true, scale = 2)
    public BigDecimal getConsigned() {
        return source.getConsigned();
    }

    @UITableColumn(label = "Residuo", columnOrder = 16, columnSize = 120, sortable = true, scale = 2)
    public BigDecimal getToConsign() {
        // Residual is ordered minus delivered, e.g. 10 ordered and 4 delivered give 6; getAmount
        // prices this quantity.
        return source.getOrdered().subtract(source.getConsigned());
    }

    @UITableColumn(label = "Prezzo", columnOrder = 17, columnSize = 120, sortable = true, scale = 5, editable = true)
    public BigDecimal getPrice() {
        // The stored price is divided by the purchase coefficient when a multiplier exists and its
        // coefficient is non-zero, at 5 decimals HALF_UP. For example, a stored 12.00 with
        // coefficient 100 shows 0.12000. The zero check prevents an ArithmeticException.
        if (source.getMultPrice() != null && source.getMultPrice().getCoeAcq().compareTo(BigDecimal.ZERO) != 0) {
            return source.getPrice().divide(source.getMultPrice().getCoeAcq(), 5, RoundingMode.HALF_UP);
        }
        return source.getPrice();
    }

    public void setPrice(BigDecimal price) {
        // Inverse of getPrice, but rounded to 2 decimals: entering 0.12345 with coefficient 100
        // stores 12.35 (12.345 rounds up), which then shows as 0.12350. Without a usable
        // coefficient the entered value is stored as is, scale included.
        if (source.getMultPrice() != null && source.getMultPrice().getCoeAcq().compareTo(BigDecimal.ZERO) != 0) {
            source.setPrice(price.multiply(source.getMultPrice().getCoeAcq()).setScale(2, RoundingMode.HALF_UP));
        } else {
            source.setPrice(price);
        }
    }

    @UITableColumn(label = "Sc 1", columnOrder = 18, columnSize = 80, sortable = true, scale = 2, editable = true)
    public BigDecimal getDiscount1() {
        return source.getDiscount1();
    }

    public void setDiscount1(BigDecimal discount1) {
        source.setDiscount1(discount1);
    }

    @UITableColumn(label = "Sc 2", columnOrder = 19, columnSize = 80, sortable = true, scale = 2, editable = true)
    public BigDecimal getDiscount2() {
        return source.getDiscount2();
    }

    public void setDiscount2(BigDecimal discount2) {
        source.setDiscount2(discount2);
    }

    @UITableColumn(label = "Sc 3", columnOrder = 20, columnSize = 80, sortable = true, scale = 2, editable = true)
    public BigDecimal getDiscount3() {
        return source.getDiscount3();
    }

    public void setDiscount3(BigDecimal discount3) {
        source.setDiscount3(discount3);
    }

    @UITableColumn(label = "Importo", columnOrder = 21, columnSize = 120, sortable = true, scale = 2)
    public BigDecimal getAmount() {
        // A line without VAT data counts as taxable; only a VAT that reports non-taxable gives a
        // zero amount.
        boolean taxable = Optional.ofNullable(source.getVat()).map(v -> v.isTaxable()).orElse(true);
        if (!taxable) {
            return BigDecimal.ZERO;
        }
        // Residual × displayed price × (100 − each discount)/100, each discount factor rounded to
        // 5 decimals and the product to 2; e.g. residual 6, price 10, discounts 10, 5 and 0 give
        // 60 × 0.9 × 0.95 × 1 = 51.30.
        return getToConsign().multiply(getPrice())
                .multiply(new BigDecimal(100).subtract(getDiscount1()).divide(new BigDecimal(100), 5, RoundingMode.HALF_UP))
                .multiply(new BigDecimal(100).subtract(getDiscount2()).divide(new BigDecimal(100), 5, RoundingMode.HALF_UP))
                .multiply(new BigDecimal(100).subtract(getDiscount3()).divide(new BigDecimal(100), 5, RoundingMode.HALF_UP)).setScale(2, RoundingMode.HALF_UP);
    }

    @UITableColumn(label = "Valuta", columnOrder = 22, columnSize = 80, sortable = true)
    public String getCurCode() {
        return sourceh.getCurCode();
    }

    @UITableColumn(label = "Data ordine", columnOrder = 23, columnSize = 200, sortable = true, editable = true)
    public LocalDate getOrderDate() {
        return sourceh.getDate();
    }

    public void setOrderDate(LocalDate date) {
        // Header data, like setHeadDescription.
        needRefresh = true;
        sourceh.setDate(date);
    }

    @UITableColumn(label = "Vs riferimento", columnOrder = 24, columnSize = 170, sortable = true, filterable = true)
    public String getYourRef() {
        return sourceh.getYourRef();
    }

    @UITableColumn(label = "Ns riferimento", columnOrder = 25, columnSize = 170, sortable = true, filterable = true)
    public String getOurRef() {
        return sourceh.getOurRef();
    }

    @UITableColumn(label = "Codice IVA", columnOrder = 26, columnSize = 50, sortable = true)
    public String getVatCode() {
        return source.getVatCode();
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isUpdatedQty() {
        return updatedQty;
    }

    public void setUpdatedQty(boolean updatedQty) {
        this.updatedQty = updatedQty;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    @UITableColumn(label = "Qtà viaggiante", columnOrder = 27, columnSize = 120, sortable = true, scale = 2, editable = false)
    public BigDecimal getTravelingGoods() {
        // A missing traveling quantity shows as zero rather than an empty cell.
        return travelingGoods == null ? BigDecimal.ZERO : travelingGoods;
    }

    @UITableColumn(label = "deposito", columnOrder = 28, columnSize = 50, sortable = true, editable = false)
    public String getWhCode() {
        return source.getWhCode();
    }

    public boolean isForceClosed() {
        return forceClosed;
    }

    public void setForceClosed(boolean forceClosed) {
        this.forceClosed = forceClosed;
    }

    @UITableColumn(label = "Saldo riga", columnOrder = 29, columnSize = 50, editable = true)
    public boolean isClosed() {
        // Reads the detail's flag, not forceClosed, so ticking the box does not change what this
        // column returns.
        return source.isClosed();
    }

    public void setClosed(boolean closed) {
        // Stores the edit in forceClosed only; the detail line is left unchanged here.
        this.forceClosed = closed;
    }
}
