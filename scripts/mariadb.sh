#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB, creates the database and user of
# src/main/resources/db.properties and loads src/main/resources/schema.sql.
# "bash scripts/mariadb.sh reset" drops the database first and loads it anew.
set -e
cd "$(dirname "$0")/.."
props=src/main/resources/db.properties
prop() { grep "^$1=" "$props" | cut -d= -f2-; }
user=$(prop username); pass=$(prop pass)
db=$(prop url | sed -E 's#.*/([^/?]+)(\?.*)?$#\1#')

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null 2>&1 || (mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld && (mysqld_safe --user=mysql >/dev/null 2>&1 &))
	for i in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ "$1" = "reset" ]; then
	mariadb -e "DROP DATABASE IF EXISTS \`$db\`"
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$db\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$pass';
GRANT ALL ON \`$db\`.* TO '$user'@'localhost';"
if [ "$(mariadb -N -e "SELECT COUNT(*) FROM information_schema.TABLES WHERE TABLE_SCHEMA='$db'")" = "0" ]; then
	mariadb --default-character-set=utf8mb4 "$db" < src/main/resources/schema.sql
fi
echo "MariaDB ready: database $db, user $user"
