package io.realm;

/**
 * Stand-in for the accessor interface that the Realm database generates for the app's
 * AddressHistoryBean (not served): the bean's fields read and written through realmGet$ and realmSet$.
 */
public interface AddressHistoryBeanRealmProxyInterface {

    String realmGet$address();

    void realmSet$address(String address);

    long realmGet$addtime();

    void realmSet$addtime(long addtime);

    String realmGet$city();

    void realmSet$city(String city);

    String realmGet$description();

    void realmSet$description(String description);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$lat();

    void realmSet$lat(String lat);

    String realmGet$lon();

    void realmSet$lon(String lon);

    long realmGet$modtime();

    void realmSet$modtime(long modtime);

    int realmGet$status();

    void realmSet$status(int status);
}
