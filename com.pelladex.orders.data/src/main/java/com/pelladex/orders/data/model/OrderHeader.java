/*
 * A JPA entity for an order header whose columns come from the primary table ORDIN01F and the
 * secondary tables ORDIN03F and ORDIN02E, all joined on the same four key columns. The class also
 * declares the "orderHeader" JPQL query and two native queries, "supplCodes" and "travelingGoods",
 * whose rows are built into CodeMapping and TravelingGoodsMapping objects through constructor
 * result mappings. EclipseLink caches loaded headers with SOFT_WEAK references and an isolated
 * cache. Each load joins in the Account row. Identity for equals and hashCode comes only from the
 * embedded key.
 */
package com.pelladex.orders.data.model;

import com.pelladex.common.db.converters.SystemBooleanConverter;
import com.pelladex.common.db.converters.SystemYesNoConverter;
import com.pelladex.common.db.converters.XcondaLocalDateConverter;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Convert;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.SecondaryTable;
import jakarta.persistence.SecondaryTables;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.SqlResultSetMappings;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheIsolationType;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * The "orderHeader" query returns headers of one type that are not deleted, not closed and real,
 * ordered by id, comparing the converted boolean fields. "supplCodes" binds its single positional
 * parameter to oclifo and joins distinct supplier and item pairs from ordin07f with distinct
 * non-empty supplier codes, so a pair with two codes yields two rows. "travelingGoods" has no
 * parameters and sums IMDQTA for each type, year, number and item. Each mapping passes its columns
 * to the target constructor in the listed order, as Long, Integer or BigDecimal where a type is
 * given, so the constructors must accept that order.
 */
@Entity
@Table(name = "ORDIN01F")
@SecondaryTables(value = {
  @SecondaryTable(
    name = "ORDIN03F",
    pkJoinColumns = {
      @PrimaryKeyJoinColumn(
        name = "OTIPOR", referencedColumnName = "OTIPOR"),
      @PrimaryKeyJoinColumn(
        name = "OANNO", referencedColumnName = "OANNO"),
      @PrimaryKeyJoinColumn(
        name = "ONUMOR", referencedColumnName = "ONUMOR"),
      @PrimaryKeyJoinColumn(
        name = "OPROG", referencedColumnName = "OPROG")
      }
    ),
    @SecondaryTable(
      name = "ORDIN02E",
      pkJoinColumns = {
        @PrimaryKeyJoinColumn(
          name = "OTIPOR", referencedColumnName = "OTIPOR"),
        @PrimaryKeyJoinColumn(
          name = "OANNO", referencedColumnName = "OANNO"),
        @PrimaryKeyJoinColumn(
          name = "ONUMOR", referencedColumnName = "ONUMOR"),
        @PrimaryKeyJoinColumn(
          name = "OPROG", referencedColumnName = "OPROG")
        }
      )
  })
@NamedQuery(
  name = "orderHeader",
  query = "select o from OrderHeader o where o.type=:type "
    + "and o.deleted=false and o.closed=false  and o.real=true order by o.id"
)
@Cache(type = CacheType.SOFT_WEAK, isolation = CacheIsolationType.ISOLATED)
@NamedNativeQueries(value = {
  @NamedNativeQuery(
    name = "supplCodes",
    query = "SELECT ocodcl as supplier, ocdart as item, v1cfia as supplCode "
      + "FROM "
      + " (SELECT ocodcl, ocdart FROM ordin07f "
      + "WHERE ostato=0 AND oclifo=? AND osalsn='N' AND otprig BETWEEN 2 AND 4 "
      + "GROUP BY ocodcl, ocdart) AS ordin "
      + "INNER JOIN "
      + "(SELECT v1cli, v1cart, v1cfia FROM vendiesf WHERE vstat=0 AND v1cfia<>'' "
      + "GROUP BY v1cli, v1cart, v1cfia) AS vendi "
      + "ON ocodcl=v1cli AND v1cart=ocdart",
    resultSetMapping = "CodesResultSet"
  ),
  @NamedNativeQuery(
    name = "travelingGoods",
    query = "SELECT "
      + "IMDTIO as type, "
      + "IMDANO as year, "
      + "IMDNUO as number, "
      + "IMDART as item, "
      + "sum(IMDQTA) as quantity "
      + "FROM imddt00f "
      + "WHERE imddef=0 and imdtio<>'' "
      + "group by IMDTIO, IMDANO, IMDNUO, IMDART",
    resultSetMapping = "TravelingGoodsResultSet"
  )
})
@SqlResultSetMappings(value = {
  @SqlResultSetMapping(
    name = "CodesResultSet",
    classes = @ConstructorResult(
      targetClass = CodeMapping.class,
      columns = {
        @ColumnResult(name = "supplier", type = Long.class),
        @ColumnResult(name = "item"),
        @ColumnResult(name = "supplCode")
      } 
    )
  ),
  @SqlResultSetMapping(
    name = "TravelingGoodsResultSet",
    classes = @ConstructorResult(
      targetClass = TravelingGoodsMapping.class,
      columns = {
        @ColumnResult(name = "type"),
        @ColumnResult(name = "year", type = Integer.class),
        @ColumnResult(name = "number", type = Integer.class),
        @ColumnResult(name = "item"),
        @ColumnResult(name = "quantity", type = BigDecimal.class)
      }
    )
  )
})
public class OrderHeader {

  // Key shared by all three tables and the only input to equals and hashCode, so it must be set
  // before headers go into hash-based collections.
  @EmbeddedId 
  private OrderPK id;

  // Read and written only through XcondaLocalDateConverter, never as a raw column value.
  @Column(name = "ODATOR")
  @Convert(converter = XcondaLocalDateConverter.class)
  private LocalDate date;

  // The stored OSTATO value passes through SystemBooleanConverter, and the "orderHeader" query
  // keeps only rows where this is false.
  @Column(name = "OSTATO")
  @Convert(converter = SystemBooleanConverter.class)
  private boolean deleted;

  // The "orderHeader" query keeps only rows where this converted OMAGAZ value is true.
  @Column(name = "OMAGAZ")
  @Convert(converter = SystemBooleanConverter.class)
  private boolean real;

  // Stored in the ORDIN03F row, so saving a header also writes to that table.
  @Column(name = "OIMBAL", table = "ORDIN03F")
  private String reference;

  // Comes from the ORDIN02E row, like ourRef below.
  @Column(name = "ORVSOR", table = "ORDIN02E")
  private String yourRef;

  @Column(name = "ORNSOR", table = "ORDIN02E")
  private String ourRef;

  // The outer join fetch loads the account in the same select, and a header whose OCODCL matches
  // no account still loads, with account null.
  @ManyToOne
  @JoinColumn(name = "OCODCL")
  @JoinFetch(JoinFetchType.OUTER)
  private Account account;

  // Stored as the enum constant's name, so renaming a constant leaves existing rows without a
  // matching value.
  @Column(name = "OCLIFO")
	@Enumerated(EnumType.STRING)
  private OrderType type;

  // Uses SystemYesNoConverter, unlike deleted and real, and the "orderHeader" query keeps only
  // rows where this is false.
  @Column(name = "OSALSN")
	@Convert(converter = SystemYesNoConverter.class)
  private boolean closed;

  @Column(name = "OCDVAL")
  private String curCode;

  public OrderHeader() {
	}

  public OrderPK getId() {
    return this.id;
  }

  public void setId(OrderPK id) {
    this.id = id;
  }

  public LocalDate getDate() {
    return this.date;
  }

  public void setDate(LocalDate date) {
    this.date = date;
  }


  // Hashes the key alone, so headers with equal keys share a bucket even if other fields differ.
  @Override
  public int hashCode() {
    return Objects.hash(this.id);
  }

	// Two headers are equal when their classes match exactly and their keys are equal, so two new
	// headers that both have a null id count as equal.
	@Override
	public boolean equals(Object obj) {
    if (this == obj)
			return true;
    if (obj == null)
			return false;
    if (getClass() != obj.getClass())
			return false;
		OrderHeader other = (OrderHeader) obj;
    return Objects.equals(this.id, other.id);
	}
  
  public String getReference() {
    return this.reference;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public Account getAccount() {
    return this.account;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  public boolean isDeleted() {
    return this.deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public OrderType getType() {
    return this.type;
  }

  public void setType(OrderType type) {
    this.type = type;
  }

  public boolean isClosed() {
    return this.closed;
  }

  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  public String getCurCode() {
    return curCode;
  }

  public void setCurCode(String curCode) {
    this.curCode = curCode;
  }

  public String getYourRef() {
    return yourRef;
  }

  public void setYourRef(String yourRef) {
    this.yourRef = yourRef;
  }

  public String getOurRef() {
    return ourRef;
  }

  public void setOurRef(String ourRef) {
    this.ourRef = ourRef;
  }

  public boolean isReal() {
    return real;
  }

  public void setReal(boolean real) {
    this.real = real;
  }

}
