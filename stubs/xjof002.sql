-- Stand-in for program XJOF002 of library SAGAPGM on the IBM i (the real system), which applies
-- changes to a purchase order row. Loaded where PostgreSQL stands in for that system, it answers
-- CALL SAGAPGM.XJOF002(?, ?, ?[, ?]) as PurchaseOrderService makes it.
-- Parameters (text): row key = order type + year (2 digits) + number (5) + row (5);
-- quantity in hundredths (9 digits); date YYMMDD (6 digits); flag:
--   none: split - the row's ordered quantity drops by the quantity and a new row of the same
--         order (next free OPROG, nothing consigned) holds it, with the date as ODATCS;
--   'S':  the row's ordered quantity becomes the quantity;
--   'F':  the row is closed (OSALSN 'S').
create schema if not exists sagapgm;

create or replace procedure sagapgm.xjof002(pkey varchar, pqty varchar, pdate varchar,
		pflag varchar default null)
language plpgsql as $$
declare
	n int := length(pkey);
	vtip varchar := left(pkey, n - 12);
	vanno numeric := substr(pkey, n - 11, 2)::numeric;
	vnum numeric := substr(pkey, n - 9, 5)::numeric;
	vprg numeric := right(pkey, 5)::numeric;
	vqty numeric := pqty::numeric / 100;
begin
	if pflag = 'S' then
		update ordin07f set oqtord = vqty
			where otipor = vtip and oanno = vanno and onumor = vnum and oprog = vprg;
	elsif pflag = 'F' then
		update ordin07f set osalsn = 'S'
			where otipor = vtip and oanno = vanno and onumor = vnum and oprog = vprg;
	else
		update ordin07f set oqtord = oqtord - vqty
			where otipor = vtip and oanno = vanno and onumor = vnum and oprog = vprg;
		insert into ordin07f (otipor, oanno, onumor, oprog, ocdart, odesar, oqtord, oqtcon, orfcli,
				orfcl1, orfintcl, ocdivr, odatcs, ostato, oclifo, osalsn, oprezz, opers1, opers2,
				opers3, otprig, ocdder, ocodcl)
			select otipor, oanno, onumor,
				(select max(oprog) + 1 from ordin07f
					where otipor = vtip and oanno = vanno and onumor = vnum),
				ocdart, odesar, vqty, 0, orfcli, orfcl1, orfintcl, ocdivr, pdate::numeric, ostato,
				oclifo, osalsn, oprezz, opers1, opers2, opers3, otprig, ocdder, ocodcl
			from ordin07f
			where otipor = vtip and oanno = vanno and onumor = vnum and oprog = vprg;
	end if;
end $$;
