/*
 * Runs a DB2 select and then an update through ConectorDB2, printing each JSON result. The select
 * runs first, so its output shows the row before this run's update.
 */
package CIP.Automacao.Core.Conectores;

import CIP.Automacao.Core.Conectores.BD2.ConectorDB2;

import java.sql.SQLException;

import org.json.JSONObject;

public class App {
    public static void main(String[] args){
        ExecutarConsulta();
        ExecutarExecucao();
    }
    
    private static void ExecutarConsulta(){
        try {
            // Settings come from the url, usuario and senha system properties, each falling back
            // to its default.
            String url = System.getProperty("url", "jdbc:db2://203.0.113.10:60000/SCCI");
            String usuario = System.getProperty("usuario", "<usuario>");
            String senha = System.getProperty("senha", "<senha>");

            ConectorDB2 conector = new ConectorDB2(url,usuario,senha);
            // The result's json key holds one object per row, mapping column name to string value.
            JSONObject retorno = conector.Consultar("SELECT * FROM AMAZONAS.ATIVC_DISPTV where CD_IDENTD_INSTC = '61fe39c9-74a5-468e-a4ac-8795935d127e'");
            System.out.println(retorno);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ExecutarExecucao(){

        String url = System.getProperty("url", "jdbc:db2://203.0.113.10:60000/SCCI");
        String usuario = System.getProperty("usuario", "<usuario>");
        String senha = System.getProperty("senha", "<senha>");

        try {
            ConectorDB2 conector = new ConectorDB2(url,usuario,senha);
            // Sucesso is true only when at least one row matched the WHERE clause.
            JSONObject retorno = conector.Executar("UPDATE AMAZONAS.ATIVC_DISPTV SET NR_TEL_CELL = '1234567890127' WHERE CD_IDENTD_INSTC = '61fe39c9-74a5-468e-a4ac-8795935d127e'");
            System.out.println(retorno);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
