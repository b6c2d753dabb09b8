package CIP.Automacao.Core.Conectores.BD2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stores credentials only; each call opens its own connection and closes it before returning, so
 * bad credentials surface on the first query.
 */
public class ConectorDB2{
    private Connection _conexao;
    private String _urlConexao;
    private String _usuario;
    private String _senha;

    //#region Construtor
    /**
     * Classe que atua como conector com o banco de dados DB2
     * @param urlConexao url de conexao do banco de dados
     * @param usuario usuario do banco de dados
     * @param senha senha do banco de dados
     */
    public ConectorDB2(String urlConexao, String usuario, String senha) throws SQLException{
            _urlConexao = urlConexao;
            _usuario = usuario;
            _senha = senha;
        }
    //#endregion

    //#region Métodos
    
    /**
     * Executa uma query de consulta
     * @param query
     * @return um objeto JSON como retorno
     * @throws SQLException
     */
    public JSONObject Consultar(String query) throws SQLException {
        JSONObject retorno = new JSONObject();
        List<JSONObject> listaJson = new LinkedList<>();
        
        _conexao = DriverManager.getConnection(_urlConexao, _usuario, _senha);
        try {
        ResultSet rs = _conexao.createStatement().executeQuery(query);

        ResultSetMetaData metadata = rs.getMetaData();

        while (rs.next()) {
            JSONObject json = new JSONObject();
            // JDBC columns are numbered from 1, so the loop runs up to the column count inclusive.
            for(int i = 1; i <= metadata.getColumnCount(); i++) {
                // Values are read as text; a SQL NULL removes the key from the row, and a repeated
                // column name keeps the last value.
                json.put(metadata.getColumnName(i), rs.getString(i));
            }
            listaJson.add(json);
        }

        retorno.put("json", listaJson);
        // Closed only after all rows are read, since the result set needs the open connection.
        } finally {
            _conexao.close();
        }
        return retorno;
    }

    /**
     * Executa uma query que nao seja de consulta
     * @param query
     * @return um json de retorno
     * @throws SQLException
     */
    public JSONObject Executar(String query) throws SQLException {
        JSONObject retorno = new JSONObject();
        _conexao = DriverManager.getConnection(_urlConexao, _usuario, _senha);
        try {
        int registrosAfetados = _conexao.createStatement().executeUpdate(query);
        retorno.put("RegistrosAfetados", registrosAfetados);
        // False when no row was touched, e.g. an UPDATE whose WHERE matched nothing, though the
        // statement ran without error.
        retorno.put("Sucesso", registrosAfetados > 0);
        } finally {
            _conexao.close();
        }
        return retorno;
    }
    //#endregion
}
