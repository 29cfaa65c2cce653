// Stand-in for Expo's app context as modules see it: the module registry, services and runtime.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ModuleContext {
    public static final class Services {
        public final ServiceRegistry registry = new ServiceRegistry();
    }

    public static final class ServiceRegistry {
        private final Map<Class<?>, Object> services = new HashMap<>();

        public void put(Class<?> type, Object service) {
            services.put(type, service);
        }

        public Object get(Class<?> type) {
            Object service = services.get(type);
            if (service == null) throw new IllegalArgumentException("No service " + type.getName());
            return service;
        }
    }

    public final ModuleHolderRegistry moduleRegistry = new ModuleHolderRegistry();
    public final Services services = new Services();
    public HostingRuntime runtime;
}
