-- Stand-in for the DB2 server's database SCCI: H2 in DB2 mode runs this script (INIT=RUNSCRIPT)
-- on every connection, so it only creates what is not there yet.
CREATE SCHEMA IF NOT EXISTS AMAZONAS;
CREATE TABLE IF NOT EXISTS AMAZONAS.ATIVC_DISPTV (CD_IDENTD_INSTC, NR_TEL_CELL) AS SELECT * FROM (VALUES
    ('61fe39c9-74a5-468e-a4ac-8795935d127e', '5592991234567'),
    ('0b7d2c1e-3f4a-4e5b-9c6d-7e8f9a0b1c2d', NULL));
