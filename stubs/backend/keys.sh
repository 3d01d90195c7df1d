#!/bin/sh
# Makes target/backend-keys.p12 (PKCS12, password changeit) for the backend stand-in: its TLS key pair, valid for
# every host in stubs/hosts (SAN), and the same certificate as a trusted entry, so the one file serves as the
# server's key store and the JVM's trust store. Does nothing when the store already exists.
set -e
cd "$(dirname "$0")/../.."
KS=target/backend-keys.p12
[ -f "$KS" ] && exit 0
mkdir -p target
SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/hosts)
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.app.example" \
  -ext "SAN=$SAN,ip:127.0.0.1" -keystore "$KS.tmp" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore "$KS.tmp" -storetype PKCS12 -storepass changeit -file target/backend.crt
keytool -importcert -noprompt -alias backend-trust -file target/backend.crt -keystore "$KS.tmp" -storetype PKCS12 -storepass changeit
mv "$KS.tmp" "$KS"
