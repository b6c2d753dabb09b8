/*
 * Runs App.main against an in-memory H2 database in DB2 mode, set through the url, usuario and
 * senha system properties, and expects exactly two JSON lines on standard output: a query result,
 * then an update reporting one affected row.
 */
package CIP.Automacao.Core.Conectores;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Test;

public class AppTest {
    @Test
    public void mainConsultaEDepoisAtualiza() {
        System.setProperty("url", "jdbc:h2:mem:;MODE=DB2;INIT=RUNSCRIPT FROM 'stubs/scci.sql'");
        System.setProperty("usuario", "sa");
        System.setProperty("senha", "sa");
        PrintStream saidaOriginal = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(saida, true));
        try {
            App.main(new String[0]);
        } finally {
            // Restoring in finally keeps later output out of the buffer even if main throws.
            System.setOut(saidaOriginal);
        }
        // \R matches any line terminator, so the split works with either \n or \r\n.
        String[] linhas = saida.toString().split("\\R");
        assertTrue(saida.toString(), linhas.length == 2
                && new JSONObject("{\"json\":[{\"CD_IDENTD_INSTC\":\"61fe39c9-74a5-468e-a4ac-8795935d127e\",\"NR_TEL_CELL\":\"5592991234567\"}]}").similar(new JSONObject(linhas[0]))
                && new JSONObject("{\"RegistrosAfetados\":1,\"Sucesso\":true}").similar(new JSONObject(linhas[1])));
    }
}
