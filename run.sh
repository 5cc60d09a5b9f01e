#!/usr/bin/env bash
# Starts the orders program: builds it if needed, prepares its database on the local PostgreSQL,
# then runs the E4 application on Equinox with every bundle it needs.
set -euo pipefail
cd "$(dirname "$0")"
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-* | sort -V | tail -1)

plugins=com.pelladex.orders/target/plugins
[ -d "$plugins" ] || mvn -B -q -DskipTests install

# The database named in com.pelladex.common's db.properties: created and loaded on first start.
export PGHOST=${PGHOST:-localhost} PGUSER=${PGUSER:-postgres}
if ! psql -d orders -c '' >/dev/null 2>&1; then
	createdb orders
	psql -q -v ON_ERROR_STOP=1 -d orders -f com.pelladex.orders.data/src/main/resources/db/schema.sql \
		-f stubs/xjof002.sql -f com.pelladex.orders.data/src/main/resources/db/sample-data.sql
fi

# config.ini: every bundle of the build, the services' bundles started early.
conf=$PWD/com.pelladex.orders/target/run
mkdir -p "$conf"
bundles=
for jar in "$PWD"/$plugins/*.jar "$PWD"/com.pelladex.orders/target/com.pelladex.orders-*.jar; do
	bsn=$(unzip -p "$jar" META-INF/MANIFEST.MF | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
	case "$bsn" in
	'' | org.eclipse.osgi | org.eclipse.equinox.launcher) continue ;;
	org.eclipse.equinox.common | org.apache.felix.scr | org.eclipse.equinox.event) start=@2:start ;;
	org.eclipse.core.runtime | org.postgresql.jdbc) start=@start ;;
	*) start= ;;
	esac
	bundles="$bundles,reference:file:$jar$start"
done
cat > "$conf/config.ini" <<INI
osgi.bundles=${bundles#,}
osgi.bundles.defaultStartLevel=4
eclipse.product=com.pelladex.orders.product
log4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory
INI

framework=$(ls "$PWD"/$plugins/org.eclipse.osgi-*.jar)
exec "$JAVA_HOME/bin/java" -Dosgi.framework="file:$framework" -jar $plugins/org.eclipse.equinox.launcher-*.jar -configuration "$conf" \
	-data "${ORDERS_DATA:-$HOME/.pelladex-orders}" -clean -clearPersistedState -consoleLog "$@"
