#!/usr/bin/env python3
"""Builds src/main/assets/database/dralarm.db, the database MainDatabase copies on its first open,
from the schema db/MainDatabase_Impl.java creates: the statements of its createAllTables (tables
and Room's identity hash) and the version its RoomOpenHelper.Delegate names.
Run from the project's root (or pass the root as the first argument):
    python3 build/make_database.py
"""
import os, re, sqlite3, sys

root = sys.argv[1] if len(sys.argv) > 1 else "."
with open(os.path.join(root, "src/main/java/com/renmero/alarm/db/MainDatabase_Impl.java"), encoding="utf-8") as f:
    impl = f.read()
version = int(re.search(r"RoomOpenHelper\.Delegate\((\d+)\)", impl).group(1))
create = impl[impl.index("void createAllTables("):impl.index("void dropAllTables(")]
statements = [s.replace('\\"', '"') for s in re.findall(r'_db\.execSQL\("((?:[^"\\]|\\.)*)"\);', create)]

out = os.path.join(root, "src/main/assets/database/dralarm.db")
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
for sql in statements:
    db.execute(sql)
db.execute("PRAGMA user_version = %d" % version)
db.commit()
db.close()
print("%s: %d statements, version %d" % (out, len(statements), version))
