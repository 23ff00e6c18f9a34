/*
 * Keeps one process-wide holder for the application Context, a shared SyncHttpClient and one
 * registered BaseRequest per subclass. getInstance returns the private DefaultContextHolder
 * singleton. init must be called with a non-null Context before getContext returns anything, and
 * destroy tears everything down once.
 */
package com.syterix.mobile.trader.tv.sdk.engine;

import android.content.Context;

import com.loopj.android.http.SyncHttpClient;

import java.util.HashMap;

public abstract class ContextHolder{

    abstract BaseRequest getRequest(String requestClassName);

    abstract boolean register(BaseRequest request);

    abstract boolean unregister(BaseRequest request);

    /**
     * Init ContextHolder with context
     *
     * @param context Application context
     * @throws RuntimeException if context is null
     */
    public abstract void init(Context context) throws RuntimeException ;

    /**
     * Destroy, can only be called once
     */
    public abstract void destroy() ;

    /**
     * get the Application context
     *
     * @return context
     */
    public abstract Context getContext() ;

    /**
     * get the global instance of SyncHttpClient, It is shared between all requests.
     *
     * @return the shared client
     */
    public abstract SyncHttpClient getHttpClient();
    
    public static ContextHolder getInstance(){
    	return DefaultContextHolder.INSTANCE;
    }
    /**
     * The singleton is created when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class DefaultContextHolder extends ContextHolder{
        private static ContextHolder INSTANCE=new DefaultContextHolder();
        protected Context context;
        /**
         * Keyed by the request's fully qualified class name.
         */
        private HashMap<String, BaseRequest> requests = new HashMap<String, BaseRequest>();
        protected SyncHttpClient httpClient;
        
    	DefaultContextHolder(){
            this.httpClient = new SyncHttpClient();
    	}
        /**
         * Returns false only for a null request. A class name that is already present keeps its
         * first instance and still returns true.
         */
        @Override
        boolean register(BaseRequest request) {
            boolean result = false;
            if (request != null) {
                String requestClassName = request.getClass().getName();
                if (!requests.containsKey(requestClassName)) {
                    result = requests.put(requestClassName, request) == null;
                } else {
                    result = true;
                }
            }
            return result;
        }

        /**
         * An unknown class name gives null.
         */
        @Override
        BaseRequest getRequest(String requestClassName) {
            return this.requests.containsKey(requestClassName) ? this.requests.get(requestClassName) : null;
        }

        /**
         * Removes by class name, so any instance of a registered class unregisters the stored one.
         * An absent class still returns true, and a null request returns false.
         */
        @Override
        boolean unregister(BaseRequest request) {
            boolean result = false;
            if (request != null) {
                String requestClassName = request.getClass().getName();
                if (requests.containsKey(requestClassName)) {
                    result =  requests.remove(requestClassName) != null;
                } else {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public void init(Context context) throws RuntimeException {
            if (null == context) {
                throw new RuntimeException("KS must be inited with Context");
            }
            this.context = context;
        }

        /**
         * Calls cleanup on every registered request, then stops the client's thread pool and nulls
         * every field and INSTANCE. Afterwards getInstance returns null, so neither destroy nor a
         * BaseRequest constructor can run again.
         */
        @Override
        public void destroy() {
            for (String requestClassName : requests.keySet()) {
                requests.get(requestClassName).cleanup();
            }
            requests.clear();
            this.httpClient.getThreadPool().shutdownNow();
            this.httpClient = null;
            this.context = null;
            this.requests = null;
            INSTANCE=null;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public SyncHttpClient getHttpClient() {
            return this.httpClient;
        }
    }
}
