truncate ordin01f, ordin02e, ordin03f, ordin07f, piano01e, artic01f, vendiesf, imddt00f;
insert into piano01e values (101, 'Uno'), (102, 'Due');
insert into artic01f values ('ART1'), ('ART2');
-- orders 1, 2 live; 3 deleted; 4 closed; 5 not real; 6 of a customer; 7 without header
insert into ordin01f (otipor, oanno, onumor, ostato, omagaz, ocodcl, oclifo, osalsn) values
	('A', 26, 1, 0, 1, 101, 'F', 'N'), ('A', 26, 2, 0, 1, 102, 'F', 'N'), ('A', 26, 3, 1, 1, 101, 'F', 'N'),
	('A', 26, 4, 0, 1, 101, 'F', 'S'), ('A', 26, 5, 0, 0, 101, 'F', 'N'), ('A', 26, 6, 0, 1, 101, 'C', 'N');
insert into ordin02e (otipor, oanno, onumor) select otipor, oanno, onumor from ordin01f;
insert into ordin03f (otipor, oanno, onumor, oimbal) select otipor, oanno, onumor, 'head' from ordin01f;
-- order 1: ART1 open 20, 10, 15 (dates out of row order) and ART2
insert into ordin07f (otipor, oanno, onumor, oprog, ocdart, odesar, oqtord, oqtcon, odatcd, oclifo, otprig,
		ocodcl, oprezz, opers1, orfcli) values
	('A', 26, 1, 1, 'ART1', 'art 1', 20, 0, 260310, 'F', 2, 101, 9.5, 5, 'R'),
	('A', 26, 1, 2, 'ART1', 'art 1', 10, 0, 260110, 'F', 2, 101, 9.5, 5, 'R'),
	('A', 26, 1, 3, 'ART1', 'art 1', 15, 0, 260210, 'F', 2, 101, 9.5, 5, 'R'),
	('A', 26, 1, 4, 'ART2', 'art 2', 5, 0, 0, 'F', 2, 101, 1, 0, ''),
	('A', 26, 2, 1, 'ART1', 'art 1', 8, 3, 260401, 'F', 3, 102, 7.25, 10, 'C-2'),
	('A', 26, 3, 1, 'ART1', 'art 1', 1, 0, 0, 'F', 2, 101, 1, 0, ''),
	('A', 26, 4, 1, 'ART1', 'art 1', 1, 0, 0, 'F', 2, 101, 1, 0, ''),
	('A', 26, 5, 1, 'ART1', 'art 1', 1, 0, 0, 'F', 2, 101, 1, 0, ''),
	('A', 26, 6, 1, 'ART1', 'art 1', 1, 0, 0, 'C', 2, 101, 1, 0, ''),
	('A', 26, 7, 1, 'ART1', 'art 1', 1, 0, 0, 'F', 2, 101, 1, 0, '');
insert into vendiesf values (101, 'ART2', 'SUP-ART2', 0);
insert into imddt00f (imdtio, imdano, imdnuo, imdart, imdqta) values ('A', 26, 1, 'ART1', 30);
