-- A few open purchase orders (type F) of two suppliers, for trying the program (after schema.sql).
insert into piano01e (pcodic, pragso) values (20001, 'Acciaierie Rossi S.p.A.'), (20002, 'Bulloneria Bianchi S.r.l.');
insert into artic01f (acdart) values ('TUBO-40'), ('LAMIERA-2'), ('VITE-M8');
insert into tabel0if (keytab, tgesst) values ('22', 'S'), ('ESE', 'N');
insert into tabpq00f (tprart, tprqtv, tprqta) values ('VITE-M8', 100, 100);
insert into vendiesf (v1cli, v1cart, v1cfia) values (20002, 'VITE-M8', 'BB-M8-ZN');
insert into ordin01f (otipor, oanno, onumor, odator, omagaz, ocodcl, oclifo, ocdval) values
	('A', 26, 12, 260105, 1, 20001, 'F', 'EUR'),
	('A', 26, 15, 260112, 1, 20002, 'F', 'EUR');
insert into ordin02e (otipor, oanno, onumor, orvsor, ornsor) values
	('A', 26, 12, 'Offerta 118', 'Ufficio acquisti'), ('A', 26, 15, 'Listino 2026', 'Ufficio acquisti');
insert into ordin03f (otipor, oanno, onumor, oimbal) values ('A', 26, 12, 'Commessa Nord'), ('A', 26, 15, '');
insert into ordin07f (otipor, oanno, onumor, oprog, ocdart, odesar, oqtord, oqtcon, ocdivr, odatcd, odatcs,
		odatci, oclifo, oprezz, opers1, otprig, ocdder, ocodcl) values
	('A', 26, 12, 1, 'TUBO-40', 'Tubo acciaio 40 mm', 120, 20, '22', 260301, 260315, 260315, 'F', 14.50, 5, 2, '01', 20001),
	('A', 26, 12, 2, 'TUBO-40', 'Tubo acciaio 40 mm', 80, 0, '22', 260401, 260415, 260415, 'F', 14.50, 5, 2, '01', 20001),
	('A', 26, 12, 3, 'LAMIERA-2', 'Lamiera 2 mm', 30, 0, '22', 0, 260420, 260420, 'F', 82.00, 0, 2, '01', 20001),
	('A', 26, 15, 1, 'VITE-M8', 'Vite M8 zincata (cento)', 5000, 1000, '22', 260220, 260305, 260305, 'F', 350.00, 10, 2, '02', 20002);
insert into imddt00f (imdtio, imdano, imdnuo, imdart, imdqta) values ('A', 26, 12, 'TUBO-40', 150);
