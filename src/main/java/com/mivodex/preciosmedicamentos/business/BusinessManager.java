package com.mivodex.preciosmedicamentos.business;

import com.mivodex.preciosmedicamentos.business.data.backend.BackendManager;
import com.mivodex.preciosmedicamentos.business.data.database.DatabaseManager;
import com.mivodex.preciosmedicamentos.business.model.MedListModel;
import com.mivodex.preciosmedicamentos.business.model.SearchHistoryListModel;
import com.mivodex.preciosmedicamentos.business.model.SuggestionListModel;
import com.mivodex.preciosmedicamentos.business.resolver.AddSearchHistoryItemBusinessResolver;
import com.mivodex.preciosmedicamentos.business.resolver.GetAllSearchHistoryBusinessResolver;
import com.mivodex.preciosmedicamentos.business.resolver.GetMedListBusinessResolver;
import com.mivodex.preciosmedicamentos.business.resolver.GetSearchHistoryBusinessResolver;
import com.mivodex.preciosmedicamentos.business.resolver.GetSuggestionListBusinessResolver;

import rx.Observable;

/**
 * Facade over one BackendManager and one DatabaseManager, both created in the constructor.
 * Resolvers built per call share these two instances.
 */
public class BusinessManager {

    private BackendManager backendManager;

    private DatabaseManager databaseManager;

    public BusinessManager() {
        backendManager = new BackendManager();
        databaseManager = new DatabaseManager();
    }

    public BackendManager getBackendManager() {
        return backendManager;
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    /**
     * Limpia la base de datos
     */
    public Observable<Boolean> clearDatabase() {
        // Goes straight to the database layer without a business resolver.
        return databaseManager.clearDatabase();
    }

    /**
     * Obtiene lista de sugerencias rápidas que coinciden con la palabra ingresada por el usuario
     *
     * @param type  Tipo de sugerencia
     * @param query Palabra ingresada por el usuario para realizar la búsqueda
     * @return Objeto SuggestionListModel que contiene la lista de sugerencias rápidas que coinciden
     * con la palabra ingresada por el usuario
     */
    public Observable<SuggestionListModel> getSuggestions(String type, String query) {
        // A new resolver is built on every call, so each returned Observable has its own resolver
        // state.
        return new GetSuggestionListBusinessResolver(backendManager).getObservable(type, query);
    }

    /**
     * Obtiene lista de medicamentos que coinciden con la palabra o frase ingresada por el usuario
     *
     * @param type   Tipo de sugerencia
     * @param search Palabra o frase ingresada por el usuario para realizar la búsqueda
     * @return Objeto MedListModel con la lista de información de los medicamentos que coinciden
     * con la palabra o frase ingresada por el usuario
     */
    public Observable<MedListModel> getMedList(String type, String search) {
        // A new resolver per call, sharing the single backendManager.
        return new GetMedListBusinessResolver(backendManager).getObservable(type, search);
    }

    /**
     * Actualiza las estadísticas de búsqueda del servidor de esta palabra o frase
     *
     * @param search Palabra o frase ingresada por el usuario para realizar la búsqueda
     * @param type   Tipo de sugerencia
     * @return Operación completada (true o false)
     */
    public Observable<Boolean> updateSearchStats(String search, String type) {
        // Skips the resolver layer and returns the backend Observable as is.
        return backendManager.updateSearchStats(search, type);
    }

    /**
     * Obtiene lista de elementos del historial de búsqueda
     *
     * @return Objecto SearchHistoryListModel que contiene elementos del historial de búsqueda
     */
    public Observable<SearchHistoryListModel> getAllSearchHistory() {
        // A new resolver per call, sharing the single databaseManager.
        return new GetAllSearchHistoryBusinessResolver(databaseManager).getObservable();
    }

    /**
     * Obtiene elementos del historial de búsqueda
     *
     * @param type       Tipo de sugerencia
     * @param limit      Cantidad máxima de elementos del historial de búsqueda que se desean obtener
     * @return Objecto SuggestionListModel que contiene elementos del historial de búsqueda
     */
    public Observable<SuggestionListModel> getSearchHistory(String type, Integer limit) {
        // limit is a boxed Integer and is passed to the resolver unchanged, null included.
        return new GetSearchHistoryBusinessResolver(databaseManager).getObservable(type, limit);
    }

    /**
     * Añade un nuevo elemento al historial de búsqueda
     *
     * @param search     Palabra o frase ingresada por el usuario para realizar la búsqueda
     * @param type       Tipo de sugerencia
     * @param wasSuggestion Si la búsqueda se eligió de una sugerencia
     * @return Operación realizada (true o false)
     */
    public Observable<Boolean> addSearchHistoryItem(String search, String type, boolean wasSuggestion) {
        // wasSuggestion is forwarded together with search and type to a fresh resolver.
        return new AddSearchHistoryItemBusinessResolver(databaseManager).getObservable(search, type, wasSuggestion);
    }

    /**
     * Elimina elementos del historial de búsqueda
     *
     * @return Operación realizada (true o false)
     */
    public Observable<Boolean> clearSearchHistory() {
        // Goes straight to the database layer, like clearDatabase.
        return databaseManager.clearSearchHistory();
    }
}
