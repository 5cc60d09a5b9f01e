-- Tables of the ERP (DB2 on the IBM i) that the entities and native queries of
-- com.pelladex.orders.data name, as PostgreSQL stands them in: only the named columns.
-- Dates are numeric YYMMDD (0 = none), years two-digit, flags numeric (0 = no) or 'S'/'N'.
-- Like the ERP's, every column is NOT NULL with a default ('', 0 or 'N').

-- order headers (OPROG 0) and their secondary tables
create table ordin01f (
	otipor varchar not null default '',
	oanno numeric(2) not null default 0,
	onumor numeric(5) not null default 0,
	oprog numeric(5) not null default 0,
	odator numeric(6) not null default 0,
	ostato numeric(1) not null default 0,
	omagaz numeric(1) not null default 0,
	ocodcl numeric(9) not null default 0,
	oclifo varchar not null default '',
	osalsn char(1) not null default 'N',
	ocdval varchar not null default '',
	primary key (otipor, oanno, onumor, oprog)
);

create table ordin02e (
	otipor varchar not null default '',
	oanno numeric(2) not null default 0,
	onumor numeric(5) not null default 0,
	oprog numeric(5) not null default 0,
	orvsor varchar not null default '',
	ornsor varchar not null default '',
	primary key (otipor, oanno, onumor, oprog)
);

create table ordin03f (
	otipor varchar not null default '',
	oanno numeric(2) not null default 0,
	onumor numeric(5) not null default 0,
	oprog numeric(5) not null default 0,
	oimbal varchar not null default '',
	primary key (otipor, oanno, onumor, oprog)
);

-- order rows
create table ordin07f (
	otipor varchar not null default '',
	oanno numeric(2) not null default 0,
	onumor numeric(5) not null default 0,
	oprog numeric(5) not null default 0,
	ocdart varchar not null default '',
	odesar varchar not null default '',
	oqtord numeric(9, 2) not null default 0,
	oqtcon numeric(9, 2) not null default 0,
	orfcli varchar not null default '',
	orfcl1 varchar not null default '',
	orfintcl varchar not null default '',
	ocdivr varchar not null default '',
	odatcd numeric(6) not null default 0,
	odatcs numeric(6) not null default 0,
	odtrif numeric(6) not null default 0,
	odatci numeric(6) not null default 0,
	ostato numeric(1) not null default 0,
	oclifo varchar not null default '',
	osalsn char(1) not null default 'N',
	oprezz numeric(11, 2) not null default 0,
	opers1 numeric(5, 2) not null default 0,
	opers2 numeric(5, 2) not null default 0,
	opers3 numeric(5, 2) not null default 0,
	otprig numeric(1) not null default 0,
	ocdder varchar not null default '',
	ocodcl numeric(9) not null default 0,
	primary key (otipor, oanno, onumor, oprog)
);

-- accounts (customers and suppliers)
create table piano01e (
	pcodic numeric(9) not null default 0 primary key,
	pragso varchar not null default ''
);

-- items
create table artic01f (
	acdart varchar not null default '' primary key
);

-- item price coefficients
create table tabpq00f (
	tprart varchar not null default '' primary key,
	tprqtv numeric(16, 9) not null default 0,
	tprqta numeric(16, 9) not null default 0
);

-- VAT codes
create table tabel0if (
	keytab varchar not null default '' primary key,
	tgesst char(1) not null default 'N'
);

-- supplier's item codes
create table vendiesf (
	v1cli numeric(9) not null default 0,
	v1cart varchar not null default '',
	v1cfia varchar not null default '',
	vstat numeric(1) not null default 0
);

-- traveling goods
create table imddt00f (
	imdtio varchar not null default '',
	imdano numeric(2) not null default 0,
	imdnuo numeric(5) not null default 0,
	imdart varchar not null default '',
	imdqta numeric(9, 2) not null default 0,
	imddef numeric(1) not null default 0
);
