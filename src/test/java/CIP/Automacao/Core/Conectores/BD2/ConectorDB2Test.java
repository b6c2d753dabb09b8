/*
 * Exercises ConectorDB2 on H2 in DB2 mode. Consultar should return rows under "json" with null
 * columns left out and values as strings. Executar should report the affected row count, with
 * Sucesso false when nothing changed. Invalid SQL should raise SQLException, and failed calls
 * should leave no extra session open.
 */
package CIP.Automacao.Core.Conectores.BD2;

import static org.junit.Assert.assertTrue;

import java.sql.SQLException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Testes do ConectorDB2 sobre o H2 em modo DB2; cada conexao recebe um banco novo semeado por
 * stubs/scci.sql.
 */
public class ConectorDB2Test {
    private ConectorDB2 _conector;

    /**
     * Runs before each test, so every test gets a fresh connector and its own seeded data, and the
     * UPDATE in one test cannot affect another.
     */
    @Before
    public void criarConector() throws SQLException {
        _conector = new ConectorDB2("jdbc:h2:mem:;MODE=DB2;INIT=RUNSCRIPT FROM 'stubs/scci.sql'", "sa", "sa");
    }

    /**
     * similar compares JSON content regardless of key order; the actual JSON is the failure
     * message.
     */
    private static void assertJson(String esperado, JSONObject retorno) {
        assertTrue(retorno.toString(), new JSONObject(esperado).similar(retorno));
    }

    @Test
    public void consultarDevolveAsLinhasSemAsColunasNulas() throws SQLException {
        assertJson("{\"json\":[{\"CD_IDENTD_INSTC\":\"0b7d2c1e-3f4a-4e5b-9c6d-7e8f9a0b1c2d\"},"
                + "{\"CD_IDENTD_INSTC\":\"61fe39c9-74a5-468e-a4ac-8795935d127e\",\"NR_TEL_CELL\":\"5592991234567\"}]}",
                _conector.Consultar("SELECT * FROM AMAZONAS.ATIVC_DISPTV ORDER BY CD_IDENTD_INSTC"));
    }

    @Test
    public void executarContaOsRegistrosAfetados() throws SQLException {
        assertJson("{\"RegistrosAfetados\":2,\"Sucesso\":true}",
                _conector.Executar("UPDATE AMAZONAS.ATIVC_DISPTV SET NR_TEL_CELL = '1'"));
        // No row has CD_IDENTD_INSTC 'x', so zero rows change and Sucesso is false although the
        // statement itself succeeds.
        assertJson("{\"RegistrosAfetados\":0,\"Sucesso\":false}",
                _conector.Executar("UPDATE AMAZONAS.ATIVC_DISPTV SET NR_TEL_CELL = '1' WHERE CD_IDENTD_INSTC = 'x'"));
    }

    @Test(expected = SQLException.class)
    public void sqlInvalidoLancaSQLException() throws SQLException {
        _conector.Consultar("SELEC * FROM AMAZONAS.ATIVC_DISPTV");
    }

    @Test
    public void falhaFechaAConexao() throws SQLException {
        // Banco nomeado: vive enquanto houver conexao aberta, e SESSIONS conta as abertas.
        ConectorDB2 conector = new ConectorDB2("jdbc:h2:mem:falha;MODE=DB2", "sa", "sa");
        try {
            conector.Consultar("SELEC 1");
        } catch (SQLException e) {
        }
        try {
            conector.Executar("UPDATE TABELA_INEXISTENTE SET COLUNA = 1");
        } catch (SQLException e) {
        }
        // The count is 1, meaning only this query's session, so neither failed call may leave its
        // connection open.
        assertJson("{\"json\":[{\"SESSOES\":\"1\"}]}",
                conector.Consultar("SELECT COUNT(*) AS SESSOES FROM INFORMATION_SCHEMA.SESSIONS"));
    }
}
